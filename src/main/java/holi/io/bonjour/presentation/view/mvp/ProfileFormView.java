package holi.io.bonjour.presentation.view.mvp;

import android.graphics.Bitmap;

import holi.io.bonjour.domain.model.Profile;

import java.util.List;

/**
 * Profile edit form: the typed values, the photo, the email check and the save outcome.
 */
public interface ProfileFormView extends ActivityView {

    Profile getProfile();

    String getEmail();
    String getGender();
    String getFirstName();
    String getLastName();
    String getHomeAddress();
    String getWorkAddress();
    String getPreparationTime();
    int getTransportIndex();
    List<Integer> getSelectedDays();

    void showPhoto(Bitmap photo);

    void showEmailError();
    void hideEmailError();

    void startLoading();
    void showSaveSuccess();
    void showError(String error);
}
