/*
 * Hands the Profile parameter to the repository's saveProfile and returns its Observable of
 * Boolean as the use case stream; repository must be assigned beforehand.
 */
package holi.io.bonjour.domain.usecase.usecase.profiles;

import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.repository.ProfileRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class UpdateProfile extends UseCase<Boolean, Profile> {

    ProfileRepository repository;

    @Override protected Observable<Boolean> createObservable(Profile params) {
        return this.repository.saveProfile(params);
    }

}
