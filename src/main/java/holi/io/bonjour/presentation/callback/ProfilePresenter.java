/*
 * Finishes setup when a view attaches. It sends a profile built from SetupPrefs on the first run
 * only and marks setup as finished. It then polls the device record every three seconds until the
 * record is online and not updatable, and opens the main screen at that point. The shared state is
 * the polling Disposable; startPolling, StatusObserver and detach all stop it through stopPolling.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.account.FetchBonjourUseCase;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfile;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ProfilePresenter {

    Navigator navigator;
    UpdateProfile profileSaver;
    SetupPrefs storage;
    FetchBonjourUseCase profileLoader;
    ActivityView view;
    /**
     * The current interval subscription. It is null before the first startPolling and replaced on
     * each start.
     */
    Disposable subscription;

    public ProfilePresenter() {
    }

    public void attach(ActivityView v) {
        view = v;
        startPolling();
        saveProfile();
        // saveProfile reads setupFinished before this line stores true, so the profile is sent
        // only on an attach where the flag was still false.
        storage.edit().setupFinished().put(true).apply();
    }

    public void saveProfile() {
        if (!storage.setupFinished().get()) {
            // Both stored millisecond timestamps become Calendars in the default time zone and are
            // formatted as yyyy-MM-dd'T'HH:mm:ss.
            Calendar birthdate = Calendar.getInstance();
            birthdate.setTimeInMillis(storage.birthday().get());
            Calendar done = Calendar.getInstance();
            done.setTimeInMillis(storage.registered().get());

            String address = storage.firstname().get();
            String avatarUrl = DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", birthdate);
            String birthday = storage.lastname().get();
            // city receives the device's time zone id, such as Europe/Paris, rather than a stored
            // value.
            String city = TimeZone.getDefault().getID();
            String country = storage.home().get();
            String email = DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", done);
            String phone = storage.work().get();
            String alarmHours = storage.hour().get();
            // The stored days value passes through AlarmDays.getWeekOrder and is sent as the
            // profile's tags.
            int[] days = AlarmDays.getWeekOrder(storage.days().get());
            int age = storage.transport().get();
            String nickname = storage.email().get();
            int sex = storage.gender().get();
            final String male = "m";
            final String female = "f";
            // Gender value 2 is stored as female, anything else as male.
            String gender = sex == 2 ? female : male;

            Profile profile = new Profile();
            profile.setNickname(nickname);
            profile.setGender(gender);
            profile.setCountry(country);
            profile.setPhone(phone);
            profile.setCity(city);
            profile.setEmail(email);
            profile.setAddress(address);
            profile.setBirthday(birthday);
            profile.setAge(age);
            profile.setBio(alarmHours);
            profile.setTags(days);
            profile.setAvatarUrl(avatarUrl);
            profileSaver.execute(new SaveObserver(), profile);
        }
    }

    private void startPolling() {
        // Disposing any previous subscription first means a second attach cannot leave two timers
        // running.
        stopPolling();
        // Ticks are produced on the io scheduler and handled on the main thread, where each tick
        // executes a new StatusObserver.
        subscription = Observable.interval(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((l) -> {
                    fetchStatus();
                });
    }

    private void stopPolling() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    class StatusObserver extends DefaultObserver {

        @Override
        public void onNext(Object bonjour) {
            onStatus((Bonjour) bonjour);
        }

        public void onStatus(Bonjour bonjour) {
            // Both conditions must hold. Polling stops before navigation, so later ticks cannot
            // open the main screen again.
            if (bonjour.isOnline() && !bonjour.isUpdatable()) {
                stopPolling();
                navigator.openMain(view.getActivity2());
            }
        }

        /**
         * Errors are dropped and the interval keeps running, so the next tick tries again.
         */
        @Override
        public void onError(Throwable e) {

        }
    }

    class SaveObserver extends DefaultObserver {

        @Override
        public void onNext(Object aBoolean) {
            onSaved((Boolean) aBoolean);
        }

        public void onSaved(Boolean saved) {

        }

        @Override
        public void onError(Throwable e) {

        }
    }

    private void fetchStatus() {
        profileLoader.execute(new StatusObserver(), null);
    }

    public void detach() {
        // Stops both any running fetch and the timer.
        profileLoader.dispose();
        stopPolling();
    }
}
