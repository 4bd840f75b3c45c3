/*
 * Settings screen driven by a BonjourPresenter. The presenter calls showSwitch when the feature
 * already has a state, which shows the switch and the remove button, or showActivate when it must
 * first be activated, and calls showLoading and hideLoading around its work. Switch flips go to
 * updateState, the activate button opens settings, and the remove button asks for confirmation
 * before deleteBonjour. A subclass sets the view fields before bindPresenter runs.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.suke.widget.SwitchButton;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.BonjourPresenter;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.SettingsView;

public class VoiceprintFragment extends Fragment implements SettingsView {

    BonjourPresenter presenter;

    SwitchButton switchButton;

    Button activateButton;

    View buttonMessage;

    View loading;

    View content;

    void bindPresenter() {
        presenter.attach(this);

        switchButton.setOnCheckedChangeListener((view, isChecked) -> presenter.updateState(isChecked));
    }

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // release runs in both onDetach and onDestroy, so the presenter can receive it twice for
        // one fragment.
        presenter.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.release();
    }

    @Override
    public void showMessage(String message) {
        ErrorPopup.showError(getActivity(), message);
    }

    @Override
    public void showSwitch(boolean isChecked) {
        switchButton.setVisibility(View.VISIBLE);
        // The switch and the remove button replace the activate button; showActivate does the
        // reverse.
        switchButton.setChecked(isChecked);
        activateButton.setVisibility(View.GONE);
        buttonMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActivate() {
        switchButton.setVisibility(View.GONE);
        activateButton.setVisibility(View.VISIBLE);
        buttonMessage.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    void activate() {
        presenter.openSettings();
    }

    void confirmRemove() {
        // Only the confirm action is wired, and it calls presenter.deleteBonjour.
        new ConfirmDialog.Builder(getContext())
                .setTitleRes(R.string.warning_title)
                .setContentRes(R.string.popup_warning_voiceprint_remove)
                .setConfirmListener(() -> presenter.deleteBonjour())
                .setConfirmTextRes(R.string.delete)
                .build();
    }
}
