package holi.io.bonjour.domain.usecase.usecase.messages;

import holi.io.bonjour.domain.repository.AddressRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

/**
 * This class is an implementation of {@link UseCase} that passes the two values of its
 * {@link Params} to {@link AddressRepository}.
 */
public class SendMessage extends UseCase<Boolean, SendMessage.Params> {

    AddressRepository repository;

    /**
     * A null Params throws here; otherwise both fields are forwarded as they are.
     */
    @Override protected Observable<Boolean> createObservable(Params params) {
        return this.repository.saveAddress(params.recipient, params.body);
    }

    /**
     * Built empty and filled via setters; any field not set stays null.
     */
    public static class Params {

        String recipient;
        String body;

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public void setBody(String body) {
            this.body = body;
        }

    }
}
