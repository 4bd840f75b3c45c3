package holi.io.bonjour.presentation.view.mvp;

/**
 * Profile contract: names, busy state, editor visibility, and save and delete actions.
 */
public interface ProfileView extends ActivityView {

    void setNames(String firstName, String lastName);

    void setBusy(boolean busy);

    void showEditor();
    void hideEditor();

    void onSaveProfile();
    void onDeleteProfile();

    String getFirstName();
    String getLastName();
}
