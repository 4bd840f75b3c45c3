/*
 * Birthday step of account setup, acting as the calendar view for its presenter. setupViews fills
 * the texts and image and sets the three progress bars to show the first step done. It also binds
 * the presenter and keeps the continue button disabled until the date picker reports a birthday.
 * onContinue asks the presenter to save, getSelectedDate exposes the picker's birthday, and finish
 * adds an exit transition.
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
import holi.io.bonjour.presentation.callback.CalendarPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.view.component.wheelpicker.HViewDatePicker;
import holi.io.bonjour.presentation.view.mvp.CalendarView;

import java.util.Calendar;

public class SetupBirthdayActivity extends AppCompatActivity implements CalendarView {


    TextView titleView;

    TextView contentTitleView;

    ImageView imageView;

    Button button;

    HViewDatePicker datePicker;

    RoundCornerProgressBar progressBar1;

    RoundCornerProgressBar progressBar2;

    RoundCornerProgressBar progressBar3;

    CalendarPresenter presenter;

    StringResolver resourceProvider;

    void setupViews() {
        // Texts
        titleView.setText(resourceProvider.getString(R.string.my_account_title));
        imageView.setImageResource(R.drawable.img_birthday_logo);

        // The pattern 100/0/0 shows the first of the three bars as full and the other two as
        // empty.
        progressBar1.setProgress(100.0F);
        progressBar2.setProgress(0.0F);
        progressBar3.setProgress(0.0F);

        contentTitleView.setText(resourceProvider.getString(R.string.birthday_content_tile));
        presenter.bind(this);
        // Stays disabled until the picker's birthday listener fires; any reported date enables it,
        // and nothing disables it again.
        button.setEnabled(false);

        datePicker.setBirthdayListener(calendar -> {
            button.setEnabled(true);
        });
    }

    void onContinue() {
        presenter.saveSchedule();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation applies to this closing activity.
        ActivityTransitions.exitTransition(this);
    }

    @Override
    public Calendar getSelectedDate() {
        return datePicker.getCalendarBirthday();
    }

    public static void start(Activity activity) {
        // Targets the underscore subclass, which supplies the views and presenter; starting this
        // class directly would leave those fields null.
        Intent intent = new Intent(activity, SetupBirthdayActivity_.class);
        activity.startActivity(intent);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
