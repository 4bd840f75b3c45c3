/*
 * Row view for one alarm that copies an AlarmModel into its text and icon views, and drives enable
 * toggling and deletion through an AlarmServicePresenter. bind must run, with every view field
 * already assigned, before the other methods, since they read the stored alarm, callback and
 * flags. Deletion first updates the row through startDeleteAnimation, then hands the alarm id to
 * the presenter with a DeleteSubscriber whose success or error leads to onDeleteSucceeded or
 * onDeleteFailed.
 */
package holi.io.bonjour.presentation.activity.alarm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.callback.AlarmServicePresenter;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.view.component.CircularProgressView;

public class AlarmItemView extends RelativeLayout {

    TextView titleView;
    TextView timeView;
    TextView daysView;
    ImageView vibrateIcon;
    ImageView iconView;
    ImageView editIcon;
    ImageView shakeIcon;
    CircularProgressView progressView;

    StringResolver stringProvider;
    int greyColor;

    int position;
    AlarmServicePresenter callback;
    holi.io.bonjour.presentation.model.AlarmModel alarm;
    boolean showEditIcon;
    /**
     * True while a delete request is pending; bind hides the shaking icon while it is set.
     */
    boolean deleting = false;
    /**
     * Edit mode: shows the shaking icon and makes toggleEnabled do nothing.
     */
    boolean editable = false;

    public AlarmItemView(Context context) {
        super(context);
    }

    /**
     * Resets alpha, visibility, colour and animation on every call, so a rebound row keeps nothing
     * from an earlier alarm or animation.
     */
    public void bind(holi.io.bonjour.presentation.model.AlarmModel alarm, boolean editable, AlarmServicePresenter callback, boolean showEditIcon) {
        this.showEditIcon = showEditIcon;
        this.callback = callback;
        this.alarm = alarm;
        this.editable = editable;

         AlarmDays daysHelper = new AlarmDays(alarm, getContext());
        progressView.setDef(true);
        progressView.setActivated(alarm.isEnabled());
        // Enabled alarms show the time in colorHoliRed; disabled ones use greyColor.
        int activeColor = alarm.isEnabled() ? getResources().getColor(R.color.colorHoliRed) : greyColor;
        timeView.setTextColor(activeColor);
        timeView.setAlpha(1f);
        if(alarm.getRepeat() == 1){
            titleView.setText(alarm.getTitle() + " - "
                    + stringProvider.getString(R.string.alarmset_recurring));
        }else {
            titleView.setText(alarm.getTitle());
        }
        timeView.setText(alarm.getTime());
        timeView.setAlpha(1f);
        daysView.setText(daysHelper.getRepeatLabel(alarm.getRepeat()));
        vibrateIcon.setVisibility(alarm.isVibrate() ? VISIBLE : INVISIBLE);
        vibrateIcon.setColorFilter(0);
        vibrateIcon.setAlpha(1f);
        editIcon.setVisibility(showEditIcon ? VISIBLE: INVISIBLE);
        editIcon.setAlpha(1f);
        // Non-short-circuit & on two booleans; true only in edit mode with no delete pending.
        boolean showAnimation = !deleting & editable;
        progressView.setVisibility(View.GONE);
        progressView.setAlpha(1f);
        shakeIcon.clearAnimation();
        shakeIcon.setVisibility(showAnimation ? VISIBLE: INVISIBLE);
        if(showAnimation){
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
            shakeIcon.setAnimation(shake);
        }
        Drawable icon = daysHelper.getIcon() ;
        this.iconView.setVisibility(icon != null ? VISIBLE : INVISIBLE);
        this.iconView.setAlpha(1f);
        this.iconView.setColorFilter(Color.BLACK);
        if(icon != null) this.iconView.setImageDrawable(icon);
    }


    /**
     * Does nothing in edit mode; otherwise flips enabled and rebinds so colours and progress state
     * follow the new value.
     */
    void toggleEnabled() {
        if (!editable) {
            alarm.setEnabled(!alarm.isEnabled());
            bind(alarm, editable, callback, showEditIcon);
        }
    }

    void deleteAlarm() {
        startDeleteAnimation();
        callback.updateMusic(alarm.getId(), new DeleteSubscriber());
    }

    /**
     * Sets deleting before toggleEnabled so the rebind it may trigger keeps the shaking icon
     * hidden.
     */
    public void startDeleteAnimation(){
        this.deleting = true;
        shakeIcon.clearAnimation();
        shakeIcon.setVisibility(GONE);
        progressView.setVisibility(View.GONE);
        toggleEnabled();
    }

    public void onDeleteSucceeded() {
        this.deleting = false;
        progressView.setVisibility(View.GONE);
        DialogUtils.showYesNoDialog(getContext(), R.string.popup_success_title, R.string.popup_alarm_delete_success, (v) -> {
        });

    }

    public void onDeleteFailed() {
        this.deleting = false;
        // Restarts the progress animation and makes the view clickable again 3000 ms later on the
        // main thread.
        progressView.startLoading(700, 3, false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            progressView.setClickable(true);
        }, 3000);
        DialogUtils.showYesNoDialog(getContext(), R.string.popup_error_title, R.string.popup_alarm_delete_failed, (v) -> {
        });
    }

    void onAlarmChanged() {
    }

    /**
     * Observer handed to the presenter; onNext reports success for any Boolean it receives, and
     * onError logs the message through Crashlytics before reporting failure.
     */
    class DeleteSubscriber extends DefaultObserver<Boolean> {

        @Override public void onNext(Boolean alarm) {
            onDeleteSucceeded();
        }

        @Override
        public void onError(Throwable e) {
            BonjourApplication.logObservableError(ErrorMessages.getErrorMessage(getContext(), e), getClass());
            onDeleteFailed();
        }
    }

}
