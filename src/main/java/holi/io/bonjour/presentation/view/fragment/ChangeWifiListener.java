/*
 * Confirm action for the wifi change dialog: it holds the profile presenter and calls its
 * confirmRemoval when the user confirms.
 */
package holi.io.bonjour.presentation.view.fragment;

import holi.io.bonjour.presentation.callback.ProfilePresenter2;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;

final class ChangeWifiListener implements ConfirmDialog.ConfirmListener {

    private final ProfilePresenter2 presenter;

    private ChangeWifiListener(ProfilePresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * The factory keeps the constructor private and hands out only the interface type.
     */
    static ConfirmDialog.ConfirmListener create(ProfilePresenter2 presenter) {
        return new ChangeWifiListener(presenter);
    }

    @Override
    public void onAction() {
        presenter.confirmRemoval();
    }
}
