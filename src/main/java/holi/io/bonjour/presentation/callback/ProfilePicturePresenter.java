/*
 * Backs a profile form. It shows and stores a profile photo under the fixed name "profile.jpg",
 * opens the camera once the camera permission is granted, and saves the edited profile.
 * saveProfile checks the email first and copies the form fields into the view's Profile. On a new
 * thread it then turns two addresses into "lat;lng" text before handing the profile to the update
 * use case. ProfileSaveCallback reports success or an error message to the view.
 */
package holi.io.bonjour.presentation.callback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfile;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.util.ContextHolder;
import holi.io.bonjour.presentation.util.GeocoderUtils;
import holi.io.bonjour.presentation.view.mvp.ProfileFormView;

import java.io.File;

public class ProfilePicturePresenter {
    /**
     * Given at bind; saveProfile sets the nickname only when the entered email differs from it.
     */
    String email;
    UpdateProfile profileUseCase;
    RestManager restManager;
    ContextHolder imageStore;
    ProfileFormView view;

    public void bind(ProfileFormView view, String email) {
        this.view = view;
        // A photo stored earlier is shown at bind only when loadBitmap returns one.
        Bitmap bitmap = imageStore.loadBitmap("profile.jpg");
        if (bitmap != null) {
            view.showPhoto(bitmap);
        }
        this.email = email;
    }

    public void dispose() {
        profileUseCase.dispose();
    }

    public void savePicture(Bitmap bitmap) {
        // The photo is shown and uploaded only when the save succeeds and the file is found;
        // otherwise nothing changes.
        if (imageStore.saveBitmap(bitmap, "profile.jpg")) {
            File file = imageStore.getFile("profile.jpg");
            if (file != null) {
                view.showPhoto(bitmap);
                restManager.uploadProfilePicture(file);
            }
        }
    }

    public void takePicture() {
        Activity activity = view.getActivity2();
        PermissionListener permissionListener = new PermissionListener() {

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    // Request code 1 identifies the capture result in the activity's
                    // onActivityResult.
                    activity.startActivityForResult(takePictureIntent, 1);
                }
            }

            // Denial takes no action, so no camera opens and the user gets no message.
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
            }

            // The rationale case also does nothing here.
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };

        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(permissionListener)
                .check();
    }

    public void saveProfile() {

        // An invalid email stops the save; validateEmail has already shown the error.
        if (validateEmail()) {
            String name = view.getEmail();
            Profile profile = view.getProfile();
            profile.setGender(view.getGender());
            profile.setAddress(view.getFirstName());
            profile.setBirthday(view.getLastName());
            profile.setCountry(view.getHomeAddress());
            profile.setPhone(view.getWorkAddress());
            // TextUtils.equals also treats two nulls as equal, so the nickname stays untouched
            // then.
            if (!TextUtils.equals(name, email)) {
                profile.setNickname(name);
            }
            profile.setBio(view.getPreparationTime());
            profile.setAge(view.getTransportIndex());
            // Tags are stored as day numbers (Monday 1 ... Sunday 7) from the view's list positions.
            profile.setTags(AlarmDays.fromCalendarDays(view.getSelectedDays()));
            // Loading is shown before the worker thread starts.
            view.startLoading();

            Context context = view.getActivity2();
            // The two address texts are read here on the calling thread, so the worker uses these
            // captured values and does not read the view.
            String country = view.getHomeAddress();
            String phone = view.getWorkAddress();
            // Geocoding runs off the main thread; resolved places are stored as "lat;lng".
            new Thread(() -> {
                double[] places = GeocoderUtils.getLatLng(context, country);
                double[] phones = GeocoderUtils.getLatLng(context, phone);
                // When geocoding returns null, the raw text set earlier stays. For example, a
                // result of {48.85, 2.35} becomes "48.85;2.35".
                if (places != null) {
                    profile.setCountry(String.format("%s;%s",
                            String.valueOf(places[0]),
                            String.valueOf(places[1])
                    ));
                }
                if (phones != null) {
                    profile.setPhone(String.format("%s;%s",
                            String.valueOf(phones[0]),
                            String.valueOf(phones[1])
                    ));
                }
                // The save request is started from the worker thread after both lookups finish.
                profileUseCase.execute(new ProfileSaveCallback(), profile);
            }).start();
        }
    }

    public boolean validateEmail() {

        boolean result = false;
        String email = view.getEmail();
        // Uses Android's built-in email pattern; a match hides the error, a miss shows it.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.hideEmailError();
            result = true;
        } else {
            view.showEmailError();
        }
        return result;
    }

    private void showMessage(String message) {
        view.showError(message);
    }

    private void onSaved() {
        view.showSaveSuccess();
    }


    /**
     * Success shows the saved state whatever Boolean arrives; errors are resolved against the
     * view's activity, logged and shown.
     */
    class ProfileSaveCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean done) {
            onSaved();
        }

        @Override
        public void onError(Throwable e) {
            String text = ErrorMessages.getErrorMessage(view.getActivity2(), e);
            BonjourApplication.logObservableError(text, getClass());
            showMessage(text);
        }
    }
}
