/*
 * Lets the user pick an hour and a minute on two cyclic wheels and saves the time through
 * TimePickerPresenter. populateViews fills the texts, step bars and wheels, attaches to the
 * presenter and reads whether the screen was started for a result. onConfirm saves the time, then
 * either returns the formatted time to the caller or moves on to SetupNewProfileActivity_.
 * getCount and getMaxCount expose the minute and hour wheel positions through CounterView.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.TimePickerPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.util.FontUtils;
import holi.io.bonjour.presentation.util.RangeUtils;
import holi.io.bonjour.presentation.view.mvp.CounterView;

import java.util.List;

public class SetupHourActivity extends AppCompatActivity implements CounterView{


    TextView titleView;

    TextView contentTitleView;

    ImageView imageView;

    Button actionButton;

    RoundCornerProgressBar progressBar1;

    RoundCornerProgressBar progressBar2;

    RoundCornerProgressBar progressBar3;

    WheelPicker hourPicker;

    WheelPicker minutePicker;

    int primaryColor;

    int greyColor;

    TimePickerPresenter presenter;

    StringResolver stringResolver;

    /**
     * Set from the extra_close intent extra, which launchForResult sets to true.
     */
    boolean closeAfterSave = false;

    void populateViews() {
        titleView.setText(stringResolver.getString(
                R.string.profile_personnalisation_title));
        imageView.setImageResource(R.drawable.img_hour_work);
        contentTitleView.setText(stringResolver.getString(
                R.string.profile_work_hour_content_title));
        actionButton.setText(stringResolver.getString(R.string.button_ok));
        // The first two step bars are full and the third is empty.
        progressBar1.setProgress(100.0F);
        progressBar2.setProgress(100.0F);
        progressBar3.setProgress(0.0F);
        setupPicker(minutePicker, RangeUtils.zeroPaddedRange(0, 59), 0);
        setupPicker(hourPicker, RangeUtils.zeroPaddedRange(0, 23), 0);
        // The hour wheel is moved to position 7, overriding the 0 that setupPicker gave it. The
        // minute wheel stays at position 0.
        hourPicker.setSelectedItemPosition(7);
        presenter.attachView(this);

        // Disabled after all the programmatic selections above, so the button stays off until an
        // item-selected callback from either wheel turns it on.
        actionButton.setEnabled(false);
        closeAfterSave = getIntent().getBooleanExtra("extra_close", false);
    }

    /**
     * Gives both wheels the same look: three visible rows, cyclic scrolling so the ends wrap, grey
     * text, a size converted from 50 by DimensionUtils, and a font from FontUtils. Any selection
     * on either wheel enables the action button, and nothing here disables it again.
     */
    private void setupPicker(WheelPicker wheelPicker, List<String> data, int selectedItem) {
        wheelPicker.setData(data);
        wheelPicker.setVisibleItemCount(3);
        wheelPicker.setCyclic(true);
        wheelPicker.setSelectedItemPosition(selectedItem);
        wheelPicker.setItemTextColor(getResources().getColor(R.color.colorHoliGrey));
        wheelPicker.setItemTextSize(DimensionUtils.toPixels(this, 50.0F));
        wheelPicker.setTypeface(FontUtils.loadFont(this, 4));
        wheelPicker.setOnItemSelectedListener((picker, data1, position) -> actionButton.setEnabled(true));
    }

    void onConfirm() {

        // The time is saved before the branch, so both the result path and the forward path store
        // it.
        presenter.saveTime();
        // When started for a result, it returns presenter.formatTime under extra_hour with
        // RESULT_OK and closes. Otherwise it opens the next setup screen and leaves this activity
        // open.
        if( closeAfterSave ) {
            Intent possibleIntent = new Intent();
            possibleIntent.putExtra("extra_hour",presenter.formatTime());
            setResult(Activity.RESULT_OK, possibleIntent);
            finish();
        }
        else {
            ActivityTransitions.start(this, SetupNewProfileActivity_.class);
        }
    }

    /**
     * Every finish, including the one in onConfirm, also runs ActivityTransitions.finish after the
     * platform finish.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finish(this);
    }

    /**
     * Returns the minute wheel's index in its list. getMaxCount likewise returns the hour wheel's
     * index. Both are positions, not parsed values.
     */
    @Override
    public int getCount() {
        return minutePicker.getCurrentItemPosition();
    }

    @Override
    public int getMaxCount() {
        return hourPicker.getCurrentItemPosition();
    }

    /**
     * extra_close true makes populateViews set closeAfterSave, so confirming returns extra_hour to
     * the caller under this request code.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent workHourIntent= new Intent(activity, SetupHourActivity_.class);
        workHourIntent.putExtra("extra_close",true);
        activity.startActivityForResult(workHourIntent,requestCode);
    }

    /**
     * Without extra_close, closeAfterSave stays false and confirming goes on to the next setup
     * screen.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity,SetupHourActivity_.class));
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
