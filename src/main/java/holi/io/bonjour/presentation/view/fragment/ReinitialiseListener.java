/*
 * Confirm action for the reset popup opened by confirmReinitialise: when the user confirms, it
 * calls removeProfile on the presenter it was created with.
 */
package holi.io.bonjour.presentation.view.fragment;

import holi.io.bonjour.presentation.callback.ProfilePresenter2;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;

final class ReinitialiseListener implements ConfirmDialog.ConfirmListener {

    private final ProfilePresenter2 presenter;

    private ReinitialiseListener(ProfilePresenter2 presenter) {
        this.presenter = presenter;
    }

    static ConfirmDialog.ConfirmListener create(ProfilePresenter2 presenter) {
        return new ReinitialiseListener(presenter);
    }

    @Override
    public void onAction() {
        presenter.removeProfile();
    }
}
