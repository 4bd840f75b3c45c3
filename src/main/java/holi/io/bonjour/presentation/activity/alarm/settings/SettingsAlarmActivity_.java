/*
 * Wires the alarm settings screen. It fills the activity's dependency fields, reads the alarm and
 * service list from the launch intent, and binds every view and click handler once the layout is
 * set. onCreate installs contentRegistry as the current notifier while dependencies are injected,
 * so the activity registers itself there. setContentView then fires that notifier, which runs
 * onViewChanged and finally setupViews. View fields are therefore still null during super.onCreate
 * and usable only from setupViews on.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.suke.widget.SwitchButton;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.usecase.usecase.passwords.ValidatePasswordProvider;
import holi.io.bonjour.domain.search.SearchUseCaseImpl;
import holi.io.bonjour.presentation.BonjourApplication_;
import holi.io.bonjour.presentation.callback.AlarmEditPresenterImpl;
import holi.io.bonjour.presentation.connection.SpotifyConnectionFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.component.CheckableButtonView;
import holi.io.bonjour.presentation.view.component.CheckableImageView;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsAlarmActivity_
    extends SettingsAlarmActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener, and every setContentView overload notifies it, so views
     * are looked up again after each content change.
     */
    private final OnViewChangedNotifier contentRegistry = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registerOnViewChangedListener call in injectDependencies
        // land on contentRegistry rather than on whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(contentRegistry);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before any content is set, so registrations made later
        // elsewhere are not captured here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so views and listeners are bound only once the base class
        // has run its own setup.
        setContentView(R.layout.activity_settings_alarm);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Every field is assigned before super.onCreate runs, and submitAlarm comes last, so alarm and
     * services from the intent are also ready by then.
     */
    private void injectDependencies(final Bundle savedInstanceState) {
        this.soundStorage = new SpotifyPrefs(this);
        this.sessionStorage = new MusicPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.application = BonjourApplication_.getInstance();
        this.presenter = AlarmEditPresenterImpl.create((Context) this);
        this.tokenUseCase = ValidatePasswordProvider.create(this);
        this.repository = SearchUseCaseImpl.create(this);
        this.adapter = SoundCarouselAdapterFactory.create(this);
        this.restManager = RestManager_.getInstance_(this);
        this.stringProvider = StringResolverFactory.create(this);
        this.appSettings = AppNavigator.getInstance((Context) this);
        this.spotifyItem = SpotifyConnectionFactory.create(this);
        submitAlarm();
    }

    /**
     * All three overloads notify after the base call, so onViewChanged sees the new content
     * hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentRegistry.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentRegistry.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentRegistry.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the current layout, and the click
        // wiring below attaches handlers only to views that were found.
        carousel = ((CarouselView) hasViews.internalFindViewById(R.id.sound));
        hourPicker = ((WheelPicker) hasViews.internalFindViewById(R.id.hour));
        minutePicker = ((WheelPicker) hasViews.internalFindViewById(R.id.minute));
        soundNameView = ((TextView) hasViews.internalFindViewById(R.id.soundTitle));
        sunnyLabel = ((TextView) hasViews.internalFindViewById(R.id.conditionalTitle));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.songTitle));
        nameEditText = ((EditText) hasViews.internalFindViewById(R.id.title));
        mondayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.mon));
        tuesdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.tue));
        wednesdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.wed));
        thursdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.thu));
        fridayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.fri));
        saturdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.sat));
        sundayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.sun));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.connection));
        saveButton = ((Button) hasViews.internalFindViewById(R.id.validate));
        sunnyIcon = ((ImageView) hasViews.internalFindViewById(R.id.conditional));
        sunnyToggle = ((CheckableImageView) hasViews.internalFindViewById(R.id.edit));
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.mainLayout));
        alarmSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.recursive));
        progressView = ((CircularProgressView) hasViews.internalFindViewById(R.id.progress));
        subtitleContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.songTitleLayout));
        {
            // The back view is looked up only to attach a close handler; no field keeps it.
            View view = hasViews.internalFindViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SettingsAlarmActivity_.this.close();
                    }

                }
);
            }
        }
        // Each handler below forwards a tap to one activity method. The sunny icon calls
        // toggleSunny, the action button calls onActionClicked and save calls saveAlarm. The
        // subtitle row calls onActionTap, and its text calls onActionRetry.
        if (sunnyIcon!= null) {
            sunnyIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsAlarmActivity_.this.toggleSunny();
                }

            }
);
        }
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsAlarmActivity_.this.onActionClicked();
                }

            }
);
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsAlarmActivity_.this.saveAlarm();
                }

            }
);
        }
        if (subtitleContainer!= null) {
            subtitleContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsAlarmActivity_.this.onActionTap();
                }

            }
);
        }
        if (subtitleView!= null) {
            subtitleView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsAlarmActivity_.this.onActionRetry();
                }

            }
);
        }
        // Runs last, after every view field is assigned and every click handler is attached.
        setupViews();
    }

    /**
     * A missing extras bundle or a missing key leaves alarm or services with its current value.
     */
    @SuppressWarnings("ResourceType")
    private void submitAlarm() {
        Intent extras_ = getIntent();
        Bundle extras = extras_.getExtras();
        if (extras!= null) {
            if (extras.containsKey("items")) {
                alarm = extras.getParcelable("items");
            }
            if (extras.containsKey("serviceModels")) {
                services = BundleHelper.getParcelableArray(extras, "serviceModels", ServiceModel[] .class);
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras, so alarm and services follow the newest intent
     * wherever it carries those keys.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        submitAlarm();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter ends name editing and returns true so the key is consumed; every other key goes to
        // the base handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                stopNameEditing();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    void updateProgress(final float progress) {
        // Posts the update to the UI thread with an empty id and no delay, so callers on
        // background threads can report progress without touching views directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calls the superclass version explicitly; calling updateProgress here would post
                // again and never reach it.
                SettingsAlarmActivity_.super.updateProgress(progress);
            }

        }
, 0);
    }

}
