package holi.io.bonjour.domain.usecase.pair;

import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

/**
 * Sends the home Wi-Fi name and key to the clock, on the HTTP endpoint of the clock's own network
 * that the phone has joined.
 */
public class PairActionUseCase extends UseCase<Boolean, PairActionUseCase.Params> {

    BonjourApi api;

    @Override
    protected f_2<Boolean> createObservable(Params params) {
        return api.fetchResponsePair(params.ssid, params.pass).b(entity -> {
            if (entity.isSuccess()) {
                return f_2.b(true);
            }
            return f_2.<Boolean>b(new ValidationException(entity.getError() == null ? "" : entity.getError()));
        });
    }

    public static class Params {
        final String ssid;
        final String pass;

        public Params(String ssid, String pass) {
            this.ssid = ssid;
            this.pass = pass;
        }
    }
}
