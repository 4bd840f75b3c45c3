/*
 * Moves the user's profile between the API and the domain Profile, converting with
 * ProfileEntityMapper in both directions; create must have set api before either call.
 */
package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.entity.ProfileEntityGet;
import holi.io.bonjour.data.entity.mapper.ProfileEntityMapper;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.repository.ProfileRepository;

import io.reactivex.Observable;

/**
 * {@link ProfileRepository} for the user's profile.
 */
public class ProfileRepositoryImpl_Factory implements ProfileRepository {

    BonjourApi api;

    public static ProfileRepositoryImpl_Factory create(Context context) {
        ProfileRepositoryImpl_Factory repository = new ProfileRepositoryImpl_Factory();
        repository.api = ApiClientSingleton.getInstance(context);
        return repository;
    }

    @Override
    public Observable<Profile> getProfile() {
        // A new mapper turns each emitted ProfileEntityGet into a Profile, and errors from the API
        // pass on unchanged.
        return api.getProfile().map((ProfileEntityGet entity) -> new ProfileEntityMapper().transform(entity));
    }

    @Override
    public Observable<Boolean> saveProfile(Profile profile) {
        // The profile is converted to an entity at once, when saveProfile is called, before the
        // entity is handed to postProfile.
        return api.postProfile(new ProfileEntityMapper().transform(profile));
    }
}
