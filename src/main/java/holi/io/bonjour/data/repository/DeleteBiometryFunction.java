package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.remote.BonjourApi;

import io.reactivex.c.e;

final class DeleteBiometryFunction implements e {
    private final BonjourApi api;

    private DeleteBiometryFunction(BonjourApi api) {
        this.api = api;
    }

    static e of(BonjourApi api){
        return new DeleteBiometryFunction(api);
    }

    /**
     * The argument must be a String or null; any other type throws ClassCastException.
     */
    @Override
    public Object a(Object o) {
        return api.removeItem((String) o);
    }
}
