/*
 * Holds the profile screen's behaviour, while a subclass supplies every field: view references,
 * preference stores, navigator, presenter, REST manager, image cache, image loader and the
 * member-since format. loadProfile binds the presenter, fills the avatar and member-since line,
 * hooks swipe-to-refresh to presenter.loadProfile and switches to the progress state. showModel,
 * the ModelView callback, fills the text fields and switches back to content. refresh asks for
 * confirmation, then wipes stored session data and restarts setup. The remaining hooks restore a
 * cached avatar on resume, cancel the profile request on destroy and dispose the presenter on
 * detach.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.data.PicassoHolder;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.presentation.mapper.ProfileMapper;
import holi.io.bonjour.presentation.callback.ProfileDetailPresenter;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.location.TransportLabels;
import holi.io.bonjour.presentation.model.ProfileModel;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.receiver.ReceiverGroup;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.BindableFragment;
import holi.io.bonjour.presentation.util.ContextHolder;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.view.activity.MainActivity;
import holi.io.bonjour.presentation.view.activity.SetupAuthActivity_;
import holi.io.bonjour.presentation.view.dialog.InfoPopup;
import holi.io.bonjour.presentation.view.dialog.RecalibrationPopup;
import holi.io.bonjour.presentation.view.mvp.ModelView;

public class ProfileBaseFragment extends BindableFragment implements MainActivity.Refreshable, ModelView {

    /**
     * Set to listen on everything once the user disconnects in refresh.
     */
    ReceiverGroup sessionReceiver;

    TextView nameView;
    TextView memberSinceView;
    TextView age;
    TextView preparation;
    TextView transport;
    TextView house;
    TextView work;
    TextView email;
    TextView days;
    View progress;
    View layout;
    ImageView image;
    SwipeRefreshLayout refreshLayout;

    /**
     * These three stores are cleared together when the user confirms the disconnect.
     */
    SetupPrefs profileStorage;
    MusicPrefs settingsStorage;
    SpotifyPrefs tokenStorage;
    TransportLabels analytics;


    Navigator navigator;
    ProfileDetailPresenter presenter;

    RestManager restManager;
    /**
     * Stores the avatar bitmap under profile.jpg; it is read in onResume and removed on
     * disconnect.
     */
    ContextHolder imageCache;
    PicassoHolder dataSource;
    /**
     * Format string that receives one text argument in loadProfile. showModel later overwrites the
     * same view with the model's own text.
     */
    String memberSinceFormat;

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    void loadProfile() {
        // Binding first gives the presenter this view before swipe-to-refresh can call
        // presenter.loadProfile.
        presenter.bind(this);
        memberSinceView.setText(String.format(memberSinceFormat, "01/08/2017"));
        // Picasso shows the user drawable until the remote avatar arrives; onResume may also set a
        // cached bitmap on the same ImageView.
        dataSource.getPicasso().load("https://main.service.example/companion/get/user/profile/avatar").placeholder(R.drawable.user).into(image);
        refreshLayout.setOnRefreshListener(() -> presenter.loadProfile());
        // Here onRefresh only switches to the progress state; content becomes visible again when
        // showModel calls showContent.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null result means nothing is cached, and whatever image is already shown stays.
        Bitmap image = imageCache.loadBitmap("profile.jpg");
        if (image != null) {
            this.image.setImageBitmap(image);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending profile request so it does not finish after the fragment is
        // destroyed.
        restManager.cancelProfile();
    }

    void settings() {
        // The callback handed to the popup opens the default custom configuration through the
        // navigator, using the current activity.
        RecalibrationPopup.show(getContext(), () -> navigator.openCustomConfigDefault(getActivity()));
    }

    void refreshProfile(){
        presenter.editProfile();
    }

    @Override
    public void refresh() {
        // The activity is captured before the dialog opens, so the yes-callback keeps a reference
        // to it even if getActivity would by then return null.
        Activity activity = getActivity();
        // The no-button handler does nothing, so declining just closes the dialog.
        DialogUtils.showYesNoDialogRes(activity, R.string.profile_my_profile, R.string.profile_disconnect_message, R.string.button_no,
                value -> {
                },
                R.string.button_yes_disconnect,
                value -> {
                    // All three preference stores and the cached avatar are cleared, so no data
                    // from the old session remains.
                    profileStorage.edit().clear().apply();
                    settingsStorage.edit().clear().apply();
                    tokenStorage.edit().clear().apply();
                    imageCache.removeBitmap("profile.jpg");

                    // The current activity is finished and the setup activity is started in a new
                    // task.
                    activity.finish();
                    Intent intent = new Intent(activity, SetupAuthActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Written after the clear, so setupFinished is explicitly false rather than
                    // merely absent.
                    profileStorage.edit()
                            .setupFinished()
                            .put(false)
                            .apply();
                    sessionReceiver.setAllListening(true);

                    activity.startActivity(intent);
                    // The transition is applied right after startActivity, on the same activity.
                    ActivityTransitions.applyTransition(activity);
                });
    }

    @Override
    public void onRefresh() {
        // onRefresh and showContent are opposites: progress shown with content hidden, and the
        // other way round.
        progress.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    public void showContent() {
        progress.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    void handleProfileResult(int resultCode, Profile data) {
        // Only RESULT_OK changes anything; any other code, such as a cancel, leaves the screen and
        // the presenter's profile as they were.
        if (resultCode == Activity.RESULT_OK) {
            Profile profile = data;
            ProfileMapper mapper = new ProfileMapper();
            // The returned profile is mapped into a display model using the current context,
            // shown, and then stored in the presenter.
            ProfileModel profileModel = mapper.toProfileModel(getContext(), profile);
            showModel(profileModel);
            presenter.setProfile(profile);
        }
    }

    void helpVocal(){
        InfoPopup.showInformation(getActivity(), R.string.myprofil_biometry_explanation);
    }

    @Override
    public void showModel(ProfileModel model) {
        // Sets all nine text fields from the model, then shows the content and stops the swipe
        // indicator.
        nameView.setText(model.getName());
        memberSinceView.setText(model.getMemberSince());
        email.setText(model.getEmail());
        age.setText(model.getAge());
        preparation.setText(model.getPreparation());
        work.setText(model.getWork());
        house.setText(model.getHouse());
        days.setText(model.getDays());
        transport.setText(model.getTransport());
        showContent();
        // Ends the refresh indicator that a swipe started through presenter.loadProfile.
        refreshLayout.setRefreshing(false);
    }

    void helpPersonal(){
        InfoPopup.showInformation(getActivity(), R.string.myprofil_datas_explanation);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with presenter.bind in loadProfile; the presenter is released when the fragment
        // leaves its activity.
        presenter.dispose();
    }
}
