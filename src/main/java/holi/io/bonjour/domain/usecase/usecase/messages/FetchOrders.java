/*
 * Exposes the repository's getAddresses stream as a use case that takes no parameter and emits a
 * list of Account; createObservable fails if repository is unset.
 */
package holi.io.bonjour.domain.usecase.usecase.messages;

import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.domain.repository.AddressRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;

public class FetchOrders extends UseCase<List<Account>, Void> {

    AddressRepository repository;

    @Override protected Observable<List<Account>> createObservable(Void params) {
        return this.repository.getAddresses();
    }

}
