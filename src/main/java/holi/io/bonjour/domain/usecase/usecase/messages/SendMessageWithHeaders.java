package holi.io.bonjour.domain.usecase.usecase.messages;

import holi.io.bonjour.domain.repository.AddressRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * This class is an implementation of {@link UseCase} that passes a recipient and its
 * headers of {@link Params} to {@link AddressRepository}.
 */
public class SendMessageWithHeaders extends UseCase<Boolean, SendMessageWithHeaders.Params> {

    AddressRepository repository;

    /**
     * A null Params throws here; recipient and headers are forwarded as stored, with no checks in
     * this class.
     */
    @Override protected Observable<Boolean> createObservable(Params params) {
        return this.repository.updateAddress(true, params.recipient, params.headers);
    }

    public static class Params {

        String recipient;
        Map<String, List<String>> headers;
        boolean urgent;

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        /**
         * Keeps the caller's map itself, not a copy, so later changes to it show through.
         */
        public void setHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
        }

        public void setUrgent(boolean isUrgent){
            this.urgent = isUrgent;
        }

    }
}
