/*
 * Drives the weekly-rhythm step of setup. setUpViews fills in the labels and progress bars,
 * collects the seven day buttons into dayButtons in Monday-to-Sunday order, and attaches the
 * ItemDeletePresenter. getLayoutId turns the checked days into an integer bitmask for the
 * presenter. The next button calls presenter.deleteItem and then starts the transport step, so the
 * presenter acts before this screen is left.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ItemDeletePresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.view.component.CheckableButtonView;
import holi.io.bonjour.presentation.view.mvp.LayoutView;

import java.util.Arrays;
import java.util.List;

import java8.util.stream.StreamSupport;

public class SetupConfigRythmActivity extends AppCompatActivity implements LayoutView {

    TextView titleView;
    TextView contentTitleView;
    ImageView imageView;
    Button actionButton;
    CheckableButtonView mondayButton;
    CheckableButtonView tuesdayButton;
    CheckableButtonView wednesdayButton;
    CheckableButtonView thursdayButton;
    CheckableButtonView fridayButton;
    CheckableButtonView saturdayButton;
    CheckableButtonView sundayButton;
    RoundCornerProgressBar progressStep1;
    RoundCornerProgressBar progressStep2;
    RoundCornerProgressBar progressStep3;

    ItemDeletePresenter presenter;
    StringResolver stringProvider;

    /**
     * Filled in setUpViews, and the array order fixes each day's bit. getLayoutId needs setUpViews
     * to have run first.
     */
    CheckableButtonView dayButtons[];

    void setUpViews() {
        titleView.setText(stringProvider.getString(R.string.profile_personnalisation_title));
        imageView.setImageResource(R.drawable.img_setup_rythm);
        contentTitleView.setText(stringProvider.getString(R.string.profile_rythm_content_title));
        actionButton.setText(stringProvider.getString(R.string.button_ok));
        progressStep1.setProgress(100.0f);
        progressStep2.setProgress(80.0f);
        progressStep3.setProgress(0.0f);
        // The order here matters: position 0 (Monday) through position 6 (Sunday) is what
        // getLayoutId turns into bit numbers.
        dayButtons = new CheckableButtonView[] { mondayButton, tuesdayButton, wednesdayButton, thursdayButton, fridayButton, saturdayButton, sundayButton };
        presenter.attachView(this);
    }

    void onNextClicked() {
        // The presenter call comes before navigation, while this activity's day buttons can still
        // be read.
        presenter.deleteItem();

        // Opens the underscore subclass, which has the wiring the transport screen needs.
        ActivityTransitions.startWithTransition(this, SetupConfigTransportActivity_.class);
    }

    @Override
    public void finish() {
        super.finish();

        ActivityTransitions.applyFinishTransition(this);
    }

    public static void start(Activity activity) {
        // The underscore subclass is launched, because only it binds the day buttons and injects
        // the presenter.
        activity.startActivity(new Intent(activity, SetupConfigRythmActivity_.class));
    }

    // Bitmask of the checked days: Monday is bit 1, ..., Saturday bit 6, Sunday bit 0.
    @Override
    public int getLayoutId() {
        // Array.asList gives a fixed-size view, and indexOf supplies each button's position by
        // equality.
        List<CheckableButtonView> list = Arrays.asList(dayButtons);

        // The bits are distinct, so the sum equals a bitwise OR. For example, Monday (index 0)
        // gives 1<<1=2 and Sunday (index 6) gives 1<<0=1, so the sum is 3. With nothing checked
        // the result is 0, and with all seven checked it is 127.
        return (int) StreamSupport.stream(list)
                .mapToInt(value -> value.isChecked() ? 1 << ((list.indexOf(value) + 1) % 7) : 0)
                .sum();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
