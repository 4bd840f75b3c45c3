/*
 * Loads a profile into a searchable list view, lets the user edit its name, language, clock
 * format, unit and luminosity, and saves or removes it. attach marks setup as finished in
 * SetupPrefs and starts the load. applyProfile copies the loaded values into fields that
 * saveProfile later packs into a DeviceInfo. The setters change those fields, and
 * setSelectedOption saves at once. confirmRemoval sets createRequested before removing, so a
 * successful removal opens language setup instead of only clearing the query.
 */
package holi.io.bonjour.presentation.callback;

import android.text.TextUtils;

import holi.io.bonjour.R;
import holi.io.bonjour.data.exeception.SessionExpiredException;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.account.FetchBonjourUseCase;
import holi.io.bonjour.domain.account.LookupUseCase;
import holi.io.bonjour.domain.account.SaveProfileUseCase;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.receiver.ReceiverGroup;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.LanguageUtils;
import holi.io.bonjour.presentation.util.PercentOptions;
import holi.io.bonjour.presentation.view.mvp.SearchableListView;

public class ProfilePresenter2 {

    /**
     * Set only by confirmRemoval and never reset here; finishSave reads it to choose between
     * navigating and clearing the query.
     */
    private boolean createRequested;
    SearchableListView<Bonjour> profileView;
    Navigator navigator;
    ReceiverGroup receiverManager;
    SetupPrefs storage;
    /**
     * These strings are what the profile's measurement uses: applyProfile matches METRIC, and
     * saveProfile writes one of the two back.
     */
    private static final String IMPERIAL = "imperial";
    private static final String METRIC = "metric";
    SaveProfileUseCase saveProfileUseCase;
    FetchBonjourUseCase loadProfileUseCase;
    LookupUseCase deleteUseCase;
    LanguagePresenter unitPreference;
    StringResolver resources;

    private String profileId;
    private String profileName;
    /**
     * -1 marks a value not yet loaded; applyProfile replaces all of these except selectedOption.
     */
    private int languageIndex = -1;
    /**
     * -1 keeps the loaded luminosity; any other value indexes PercentOptions.percentValues() when
     * saving.
     */
    private int selectedOption = -1;
    private int clockFormat = -1;
    private int luminosity = -1;
    private int measurementUnit = -1;



    public void attach(SearchableListView<Bonjour> view) {
        this.profileView = view;
        // The setup-finished flag is written on every attach, before the load starts.
        this.storage.edit().setupFinished().put(true).apply();
        loadProfile();
    }

    public void detach() {
        loadProfileUseCase.dispose();
        deleteUseCase.dispose();
        saveProfileUseCase.dispose();
    }


    /**
     * An earlier load is disposed before the new one starts, and the empty state is shown while it
     * runs.
     */
    public void loadProfile() {
        loadProfileUseCase.dispose();
        loadProfileUseCase.execute(new ProfileLoadObserver(), null);
        showProgress();
    }

    private void showProgress() {
        profileView.showEmpty();
    }

    private void hideProgress() {
        profileView.hideEmpty();
    }

    private void showError(String error) {
        profileView.showResultError(error);
        // Every shown error is also logged under this class.
        BonjourApplication.logObservableError(error, ProfilePresenter2.class);
    }



    private void applyProfile(Bonjour profileEntity) {

        final String unit = profileEntity.getMeasurement();

        profileId = profileEntity.getId();
        languageIndex = LanguageUtils.indexOfLocale(profileEntity.getLanguage());
        clockFormat = profileEntity.getClock();
        luminosity = profileEntity.getLuminosity();
        // "metric" maps to 0, while null or any other string maps to 1, which saveProfile writes
        // back as "imperial".
        measurementUnit = unit != null && unit.equals(METRIC) ? 0 : 1;
        hideProgress();
        profileView.showResult(profileEntity);
    }

    public void saveProfile() {

        DeviceInfo deviceInfo = new DeviceInfo();
        String newName = profileView.getQuery();
        String language = getLanguageName();

        // An empty or null name is rejected: the hint shows the error, the query goes back to the
        // last saved name and nothing is sent.
        if (TextUtils.isEmpty(newName)) {
            String emptyFieldError = resources.resolve(R.string.newprofile_field_empty_field);
            profileView.setHint(emptyFieldError);
            profileView.setQuery(profileName);
            return;
        }

        // The DeviceInfo setters carry profile values: version holds the name, name the language,
        // location the unit string, port the clock format and deviceId the profile id.
        deviceInfo.setVersion(newName);
        deviceInfo.setName(language);
        deviceInfo.setLocation(measurementUnit == 0 ? METRIC : IMPERIAL);
        deviceInfo.setPort(clockFormat);
        deviceInfo.setDeviceId(profileId);
        // A chosen option overrides the luminosity loaded from the profile
        deviceInfo.setTimeout(selectedOption != -1 ? PercentOptions.percentValues()[selectedOption] : luminosity);

        // The observer keeps newName, so profileName changes only after the save succeeds.
        saveProfileUseCase.execute(new ProfileNameObserver(newName), deviceInfo);
    }

    private String getLanguageName() {
        return LanguageUtils.localeAt(languageIndex);
    }

    /**
     * The index is stored and the matching locale is passed on to the language presenter; nothing
     * is saved here.
     */
    public void setLanguage(int index) {
        languageIndex = index;
        unitPreference.selectLanguage(LanguageUtils.localeAt(index));
    }



    public void release() {
    }

    /**
     * Picking an option saves the whole profile at once, with the current field values.
     */
    public void setSelectedOption(int index) {
        selectedOption = index;
        saveProfile();
    }

    public void removeProfile() {
        // Removal uses the stored profileId and reports through ProfileSaveObserver, which calls
        // finishSave.
        deleteUseCase.execute(new ProfileSaveObserver(), profileId);
    }

    public void confirmRemoval() {
        createRequested = true;
        removeProfile();
    }

    private void finishSave() {
        if (createRequested) {
            receiverManager.setAllListening(true);
            navigator.openLanguageSetup(profileView.getActivity2());
            // After a requested removal, receivers start listening, language setup opens and the
            // changeWifi flag is set, in that order.
            storage.edit().changeWifi().put(true).apply();
        } else {
            profileView.clearQuery();
        }
    }

    private void handleError(Throwable exception) {
        // An expired session only clears the query and shows no error; any other failure is shown
        // and logged.
        if (exception instanceof SessionExpiredException) {
            profileView.clearQuery();
        } else {
            showError(ErrorMessages.getMessageText(exception));
        }
    }

    public void setClockFormat(int clockFormat){

        // 0 is stored as 2 and other values are kept, so 0 gives 2 and 1 gives 1.
        if(clockFormat == 0) this.clockFormat=2;
        else this.clockFormat = clockFormat;
    }

    public void setMeasurementUnit(int measurementUnit){

        this.measurementUnit = measurementUnit;
    }

    class ProfileLoadObserver extends DefaultObserver<Bonjour> {
        @Override
        public void onNext(Bonjour profileEntity) {
            onLoaded(profileEntity);
        }

        public void onLoaded(Bonjour profileEntity) {
            applyProfile(profileEntity);
            // profileName is the value saveProfile restores when the name field is left empty.
            profileName = profileEntity.getName();
        }

        @Override
        public void onError(Throwable exception) {
            handleError(exception);
        }
    }

    class ProfileNameObserver extends DefaultObserver<Boolean> {
        String pendingName;

        public ProfileNameObserver(String newName) {
            pendingName = newName;
        }

        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            profileName = pendingName;
        }

        @Override
        public void onError(Throwable exception) {
            showError(ErrorMessages.getMessageText(exception));
        }
    }

    /**
     * Reports the result of removeProfile; success goes to finishSave.
     */
    class ProfileSaveObserver extends DefaultObserver<Boolean> {
        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            finishSave();
        }

        @Override
        public void onError(Throwable exception) {
            showError(ErrorMessages.getMessageText(exception));
        }
    }
}
