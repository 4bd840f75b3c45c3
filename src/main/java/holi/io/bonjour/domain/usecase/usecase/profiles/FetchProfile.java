package holi.io.bonjour.domain.usecase.usecase.profiles;

import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.repository.ProfileRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving data related to an specific {@link Profile}.
 */
public class FetchProfile extends UseCase<Profile, Void> {

    ProfileRepository repository;

    /**
     * Params is Void and unused; which profile is returned is decided entirely by the repository.
     */
    @Override protected Observable<Profile> createObservable(Void params) {
        return this.repository.getProfile();
    }

}
