/*
 * Drives the end of setup. On attach it sends a profile built from the stored setup values, unless
 * setup is already marked finished. start asks for fine location permission and, once it is
 * granted, opens barcode capture; onActivityResult reads that capture's result and opens the
 * device loading screen. finishSetup either closes the activity or moves the task to the back,
 * depending on the finished flag, and stop disposes the profile update.
 */
package holi.io.bonjour.presentation.callback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfile;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

import java.util.Calendar;
import java.util.TimeZone;

public class ProfileSetupPresenter {

    Navigator settings;
    UpdateProfile saveProfileUseCase;
    ActivityView view;

    RestManager restManager;
    SetupPrefs storage;

    public void attachView(ActivityView scanView) {
        this.view = scanView;

        // Attaching the view is what triggers the profile upload, so storage must be assigned
        // before this call.
        saveProfile();
    }

    private void saveProfile() {
        // Skipped once setup is finished, so attaching again afterwards sends nothing.
        if (!storage.setupFinished().get()) {
            Calendar dateOfBirth = Calendar.getInstance();
            // The birthday and registration preferences hold millisecond timestamps, which are
            // turned into Calendars for formatting.
            dateOfBirth.setTimeInMillis(storage.birthday().get());

            Calendar dateRegistered = Calendar.getInstance();
            dateRegistered.setTimeInMillis(storage.registered().get());

            Profile profile = new Profile();
            profile.setNickname(storage.email().get());
            // A gender preference of 2 maps to f and every other value maps to m; the second mode
            // in ToggleModePresenter stores 2.
            profile.setGender(storage.gender().get() == 2 ? "f" : "m");
            profile.setCountry(storage.home().get());
            profile.setPhone(storage.work().get());
            // The profile fields are filled from preferences as the setters show; the default time
            // zone id, e.g. Europe/Paris, goes into city.
            profile.setCity(TimeZone.getDefault().getID());
            // Both timestamps use a pattern with no zone offset, so the values are in the device's
            // local time.
            profile.setEmail(DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", dateRegistered));
            profile.setAddress(storage.firstname().get());
            profile.setBirthday(storage.lastname().get());
            profile.setAge(storage.transport().get());
            profile.setBio(storage.hour().get());
            // The stored days value is passed through AlarmDays.getWeekOrder before it is sent.
            profile.setTags(AlarmDays.getWeekOrder(storage.days().get()));
            profile.setAvatarUrl(DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", dateOfBirth));

            saveProfileUseCase.execute(new SaveProfileSubscriber(), profile);
        }
    }

    /**
     * Requests the fine location permission and opens the barcode capture once granted
     */
    private void requestLocationPermission() {
        Dexter.withActivity(view.getActivity2()).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                settings.openBarcodeCapture(view.getActivity2());
            }

            // A denial does nothing, leaving the user on the current screen.
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues the request without showing a rationale.
                token.continuePermissionRequest();
            }
        }).check();
    }
    public void start() {
        requestLocationPermission();
    }

    public void stop() {
        saveProfileUseCase.dispose();
    }

    public void finishSetup() {
        Activity activity = view.getActivity2();

        // When setup is finished, the activity closes with the exit animation; otherwise the task
        // goes to the background and the activity stays alive.
        if (storage.setupFinished().get()) {
            activity.finish();
            ActivityTransitions.animateExit(activity);
        } else {
            activity.moveTaskToBack(true);
        }
    }

    public void onActivityResult(int resultCode, Intent data) {
        // Only a successful result that carries data is handled; each extra may still be null if
        // it is absent.
        if (data != null && resultCode == Activity.RESULT_OK) {
            String networkName = data.getStringExtra("result_ssid");
            String macId = data.getStringExtra("result_mac");
            String pass = data.getStringExtra("result_code");
            Activity activity = view.getActivity2();

            // Argument order is network name, then the code extra, then the mac.
            settings.openBonjourLoading(activity, networkName, pass, macId);
        }
    }

    class SaveProfileSubscriber extends DefaultObserver<Boolean> {

        /**
         * Both outcomes of the profile update are ignored.
         */
        @Override
        public void onNext(Boolean result) {
        }

        @Override
        public void onError(Throwable cause) {
        }
    }
}
