package holi.io.bonjour.domain.usecase.pair;

import holi.io.bonjour.data.exeception.ValidationException;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

/**
 * Sends the home Wi-Fi name and key to the clock, on the HTTP endpoint of the clock's own network
 * that the phone has joined.
 */
public class PairActionUseCase extends UseCase<Boolean, PairActionUseCase.Params> {

    BonjourApi api;

    @Override
    protected Observable<Boolean> createObservable(Params params) {
        return api.fetchResponsePair(params.ssid, params.pass).flatMap(entity -> {
            if (entity.isSuccess()) {
                return Observable.just(true);
            }
            return Observable.<Boolean>error(new ValidationException(entity.getError() == null ? "" : entity.getError()));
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
