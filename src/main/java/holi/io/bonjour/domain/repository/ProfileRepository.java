package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Profile;

import io.reactivex.f_2;

public interface ProfileRepository {

    f_2<Profile> getProfile();

    f_2<Boolean> saveProfile(Profile profile);
}
