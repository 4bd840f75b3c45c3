/*
 * Contract that emits a Profile and a Boolean result for saving one.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Profile;

import io.reactivex.Observable;

public interface ProfileRepository {

    Observable<Profile> getProfile();

    Observable<Boolean> saveProfile(Profile profile);
}
