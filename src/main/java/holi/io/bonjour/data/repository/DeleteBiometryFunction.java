/*
 * Wraps the remote client in an RxJava Function that removes an item by the id it is given.
 */
package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.remote.BonjourApi;

import io.reactivex.functions.Function;

final class DeleteBiometryFunction implements Function {
    private final BonjourApi api;

    private DeleteBiometryFunction(BonjourApi api) {
        this.api = api;
    }

    static Function of(BonjourApi api){
        return new DeleteBiometryFunction(api);
    }

    @Override
    public Object apply(Object o) {
        // The raw input is cast to String, so any other input type throws ClassCastException.
        return api.removeItem((String) o);
    }
}
