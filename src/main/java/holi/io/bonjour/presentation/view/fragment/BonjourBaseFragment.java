/*
 * Shows one device profile from a ProfilePresenter2 and lets the user edit its name, language,
 * clock format, measurement unit and brightness. Each edit goes to the presenter, and most are
 * saved at once with saveProfile. The views and the presenter, resources and receiver fields are
 * filled in by a subclass, which must call bindPresenter once the views exist. onResume releases
 * and reloads the profile, and results come back through showEmpty/hideEmpty, showResult or
 * showResultError, while clearQuery switches to the no-device view. A wifi dialog that is open at
 * onPause is dismissed and built again by the next showResult.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ProfilePresenter2;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.receiver.ReceiverGroup;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.AppInfo;
import holi.io.bonjour.presentation.util.BindableFragment;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.util.KeyboardUtils;
import holi.io.bonjour.presentation.util.LanguageUtils;
import holi.io.bonjour.presentation.util.PercentOptions;
import holi.io.bonjour.presentation.view.activity.MainActivity;
import holi.io.bonjour.presentation.view.activity.SetupLanguageActivity_;
import holi.io.bonjour.presentation.view.component.HEditTextView;
import holi.io.bonjour.presentation.view.dialog.BrightnessPopup;
import holi.io.bonjour.presentation.view.dialog.ClockPopup;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.dialog.LanguagePopup;
import holi.io.bonjour.presentation.view.dialog.MeasurePopup;
import holi.io.bonjour.presentation.view.dialog.ResetPopup;
import holi.io.bonjour.presentation.view.mvp.SearchableListView;

public class BonjourBaseFragment extends BindableFragment implements MainActivity.Refreshable, SearchableListView<Bonjour> {

    HEditTextView nameInput;

    TextView stateText;

    TextView wifiText;

    TextView softwareText;

    TextView languageText;

    TextView systemText;

    TextView clockText;

    TextView unitText;

    TextView installedText;

    View progress;

    View contentLayout;

    View noBonjourView;

    SwipeRefreshLayout swipeRefresh;

    TextView luminosityText;

    TextView versionCodeText;

    TextView versionTypeText;

    StringResolver resources;

    ProfilePresenter2 presenter;

    ReceiverGroup receiver;

    int blackColor;

    int redColor;

    Dialog dialog;

    /**
     * True while the name field is enabled for typing. Only toggleNameEdit changes it.
     */
    boolean editing = false;

    /**
     * Set in onPause when the wifi dialog was hidden. The next showResult consumes it once.
     */
    boolean pendingWifiPopup = false;

    /**
     * Brightness option last picked in pickLuminosity, passed back to BrightnessPopup as the
     * starting selection. It starts at 0 and showResult does not set it from the loaded profile.
     */
    int selectedIndex = 0;

    /**
     * Must run after every view field is set, since it uses versionCodeText, versionTypeText,
     * nameInput and swipeRefresh without null checks. After this, the Enter key on the name field
     * toggles editing and a swipe reloads the profile through RefreshListener.
     */
    void bindPresenter() {
        presenter.attach(this);
        versionCodeText.setText(AppInfo.getVersionString());
        versionTypeText.setText(AppInfo.getEnvironmentLabel());

        nameInput.setOnKeyListener(keyListener);
        swipeRefresh.setOnRefreshListener(RefreshListener.create(presenter));
    }

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.release();
        // Each return to the foreground reloads the profile. The result arrives through showResult
        // or showResultError.
        presenter.loadProfile();
    }

    @Override
    public void showEmpty() {
        // An empty result is shown as the loading state: content hidden and spinner shown.
        showLoading(true);
    }

    @Override
    public void hideEmpty() {
        showLoading(false);
    }

    @Override
    public void showResultError(String message) {
        contentLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        progress.setVisibility(View.GONE);

        // The message parameter is not shown; ErrorPopup receives only the activity.
        ErrorPopup.showError(getActivity());
    }

    @Override
    public void showResult(Bonjour bonjour) {
        // Any profile that is not online gets the disconnected string.
        final String state = bonjour.isOnline()
                ? resources.resolve(R.string.mybonjour_status_connected)
                : resources.resolve(R.string.mybonjour_status_disconected);
        stateText.setText(state);

        wifiText.setText(bonjour.getWifi());
        softwareText.setText(bonjour.getSoftware());
        languageText.setText(LanguageUtils.getLanguageNameFor(getContext(), bonjour.getLanguage()));
        nameInput.setText(bonjour.getName());
        systemText.setText(bonjour.getFirmware());

        // Only the exact string imperial selects the imperial label. Any other value, including
        // Imperial with a capital, shows metric, and a null measurement throws here.
        final String measurement = bonjour.getMeasurement().equals("imperial") ?
                resources.resolve(R.string.popup_mesure_imperial) :
                resources.resolve(R.string.popup_mesure_metrique);
        unitText.setText(measurement);

        // Clock code 2 shows the popup_clock_numerique label. Every other code, for example 0 or
        // 1, shows popup_clock_analogique.
        final String clock = bonjour.getClock() == 2 ?
                resources.resolve(R.string.popup_clock_numerique) :
                resources.resolve(R.string.popup_clock_analogique);
        clockText.setText(clock);

        final String registered = DateUtils.formatLocalizedDate(bonjour.getRegistered());
        // The localized registration date is put into the mybonjour_installdate_android format
        // string. The luminosity label appends a percent sign, so 75 becomes 75%.
        final String installDate = String.format(resources.resolve(R.string.mybonjour_installdate_android), registered);
        installedText.setText(installDate);
        luminosityText.setText(bonjour.getLuminosity() + "%");

        noBonjourView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);

        // Consumes the flag set in onPause, so the wifi dialog is rebuilt once, after fresh data
        // is on screen, and not again on later results.
        if (pendingWifiPopup) {
            pendingWifiPopup = false;
            showWifiPopup();
        }
    }

    public void showLoading(boolean state) {
        // contentLayout is null before the views are bound and after onDestroyView, so a late call
        // does nothing. progress and swipeRefresh are assumed to be bound whenever contentLayout
        // is.
        if (contentLayout != null) {
            contentLayout.setVisibility(state ? View.GONE : View.VISIBLE);
            progress.setVisibility(state ? View.VISIBLE : View.GONE);

            if (!state) {
                // Ends a pull-to-refresh spinner once loading finishes. A spinner is left as it is
                // when loading starts.
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    private View.OnKeyListener keyListener = (v, keyCode, event) -> {
        // Enter toggles edit mode and is consumed. Other keys return false and go on to the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            toggleNameEdit();
            return true;
        }
        return false;
    };

    @Override
    public void onPause() {
        super.onPause();

        // A wifi popup closed here is shown again once the bonjour is loaded.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            pendingWifiPopup = true;
        }
    }

    void confirmReinitialise() {
        ResetPopup.show(getContext(), ReinitialiseListener.create(presenter));
    }

    void addBonjour() {
        // Adding a device takes the same path as refresh.
        refresh();
    }

    @Override
    public void refresh() {
        FragmentActivity activity = getActivity();

        Intent setupLanguageIntent = new Intent(activity, SetupLanguageActivity_.class);
        setupLanguageIntent.putExtra("intent_extra_show_welcome", true);

        startActivity(setupLanguageIntent);
        // Receivers are set to listen before the setup flow runs. The activity transition is
        // applied after startActivity.
        receiver.setAllListening(true);
        ActivityTransitions.apply(activity);
    }

    void onLayoutClick() {

    }

    void toggleNameEdit() {
        // Each call flips the mode. One call enables the field, puts the cursor at the end and
        // shows the keyboard; the next call disables the field, hides the keyboard and saves.
        // Without a context the flag still flips but nothing else happens.
        editing = !editing;
        Context context = getContext();

        if (context != null) {
            if (editing) {
                nameInput.setEnabled(true);
                nameInput.setSelection(nameInput.getText().length());
                nameInput.requestFocus();
                KeyboardUtils.showKeyboard(context, nameInput);
            } else {
                nameInput.setEnabled(false);
                KeyboardUtils.hideKeyboard(context, nameInput);

                presenter.saveProfile();
            }
        }
    }

    void pickLanguage() {
        // The popup reports the chosen label and its index. The index goes to the presenter and
        // the label to the screen, then the profile is saved.
        LanguagePopup.show(getActivity(), (value, position) -> {
            presenter.setLanguage(position);
            languageText.setText(value);
            presenter.saveProfile();
        });
    }

    void showWifiPopup() {
        // The dialog is kept in the dialog field so onPause can dismiss it. Confirming runs
        // ChangeWifiListener, which calls presenter.confirmRemoval.
        dialog = new ConfirmDialog.Builder(getActivity())
                .setTitleRes(R.string.popup_changewifi_title)
                .setContentRes(R.string.popup_changewifi_text)
                .setConfirmTextRes(R.string.button_ok)
                .setConfirmColor(redColor)
                .setCancelColor(blackColor)
                .setCancelTextRes(R.string.button_no)
                .setConfirmListener(ChangeWifiListener.create(presenter))
                .build();
    }

    public void pickClock() {
        ClockPopup.show(getActivity(), (value, position) -> {
            // Same flow as pickLanguage: the index goes to the presenter, the label goes to the
            // screen, then the profile is saved.
            presenter.setClockFormat(position);
            clockText.setText(value);
            presenter.saveProfile();
        });
    }

    public void pickUnit() {
        MeasurePopup.show(getActivity(), (value, position) -> {
            presenter.setMeasurementUnit(position);
            unitText.setText(value);
            presenter.saveProfile();
        });
    }

    public void pickLuminosity() {
        // Unlike the other pickers this one does not call saveProfile. The index is kept in
        // selectedIndex, and its label is taken from PercentOptions.percentLabels at the same
        // index, so the popup's options and that list must line up.
        BrightnessPopup.show(getActivity(), selectedIndex, (value, position) -> {
            this.selectedIndex = position;
            luminosityText.setText((CharSequence) PercentOptions.percentLabels().get(position));
            presenter.setSelectedOption(position);
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with presenter.attach in bindPresenter.
        presenter.detach();
    }

    @Override
    public String getQuery() {
        // The search query is the name field's text, and setQuery writes it back.
        return nameInput.getText().toString();
    }

    @Override
    public void clearQuery() {
        // Switches to the no-device state: content and spinner hidden, the no-device view shown
        // and the swipe container removed from layout. showResult reverses the last two.
        progress.setVisibility(View.INVISIBLE);
        swipeRefresh.setRefreshing(false);
        contentLayout.setVisibility(View.INVISIBLE);
        noBonjourView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void setQuery(String query) {
        nameInput.setText(query);
    }

    @Override
    public void setHint(String message) {
        FragmentActivity activity = getActivity();
        // The hint is shown as an error popup, and the keyboard is closed.
        ErrorPopup.showError(activity, message);
        KeyboardUtils.hideKeyboard(activity);
    }
}
