/*
 * Connects ProfileBaseFragment to the fragment_profile layout and fills all of its fields.
 * onCreate makes this fragment's notifier current, creates the three preference stores, reads the
 * member-since format and gets the remaining services from the activity, then restores the prior
 * notifier after super.onCreate. After onCreateView keeps or inflates the root, onViewCreated
 * triggers onViewChanged. That method looks up thirteen view fields and four clickable views, sets
 * their click handlers and finally calls loadProfile. Activity results with request code 10 are
 * unpacked into a Profile and passed to handleProfileResult, and onDestroyView nulls the root and
 * all thirteen view fields.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.data.PicassoHolderSingleton;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.presentation.callback.ProfileDetailPresenterImpl;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.location.ContextTransportLabels;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.receiver.ReceiverGroup_;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.util.ContextHolderImpl;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragment extends ProfileBaseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewNotifier so the registration made in initInjectedServices goes to this
        // fragment, and puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjectedServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no root view exists, that is, before onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fragment_profile is inflated only if the superclass returns no view, and it is not
            // attached to the container here.
            rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view reference is dropped with the root, and a new onViewChanged fills them again
        // when the view is recreated.
        rootView = null;
        nameView = null;
        memberSinceView = null;
        age = null;
        preparation = null;
        transport = null;
        house = null;
        work = null;
        email = null;
        days = null;
        progress = null;
        layout = null;
        image = null;
        refreshLayout = null;
    }

    private void initInjectedServices(Bundle savedInstanceState) {
        // Needs an attached activity, which onCreate guarantees. The resources are used only to
        // read memberSinceFormat once.
        Resources resources = getActivity().getResources();
        profileStorage = new SetupPrefs(getActivity());
        settingsStorage = new MusicPrefs(getActivity());
        tokenStorage = new SpotifyPrefs(getActivity());
        // Registration happens while viewNotifier is current, because onCreate swapped it in
        // before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        memberSinceFormat = resources.getString(R.string.profile_membersince_android);
        imageCache = ContextHolderImpl.create(getActivity());
        restManager = RestManager_.getInstance_(getActivity());
        analytics = ContextTransportLabels.create(getActivity());
        dataSource = PicassoHolderSingleton.getInstance(getActivity());
        navigator = AppNavigator.getInstance((Context) getActivity());
        sessionReceiver = ReceiverGroup_.getInstance_(getActivity());
        presenter = ProfileDetailPresenterImpl.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is set, so the lookups in onViewChanged
        // find the inflated views.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        memberSinceView = (TextView) hasViews.internalFindViewById(R.id.member);
        age = (TextView) hasViews.internalFindViewById(R.id.age);
        preparation = (TextView) hasViews.internalFindViewById(R.id.preparation);
        transport = (TextView) hasViews.internalFindViewById(R.id.transport);
        house = (TextView) hasViews.internalFindViewById(R.id.house);
        work = (TextView) hasViews.internalFindViewById(R.id.work);
        email = (TextView) hasViews.internalFindViewById(R.id.email);
        days = (TextView) hasViews.internalFindViewById(R.id.days);
        // progress and layout are plain Views, toggled by onRefresh and showContent in the base
        // class.
        progress = hasViews.internalFindViewById(R.id.progress);
        layout = hasViews.internalFindViewById(R.id.layout);
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe);
        // calibrate, add, helpVocal and helpPersonal are kept only for their click handlers and
        // are null-checked. The thirteen fields above are used by the base class without checks.
        View view = hasViews.internalFindViewById(R.id.calibrate);
        View view1 = hasViews.internalFindViewById(R.id.add);
        View view2 = hasViews.internalFindViewById(R.id.helpVocal);
        View view3 = hasViews.internalFindViewById(R.id.helpPersonal);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // calibrate opens the recalibration popup, and add, below, starts the profile
                    // edit through the presenter.
                    ProfileFragment.this.settings();
                }
            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment.this.refreshProfile();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment.this.helpVocal();
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment.this.helpPersonal();
                }
            });
        }
        // Called last because loadProfile uses memberSinceView, image and refreshLayout, and its
        // onRefresh call uses progress and layout, all of which are set above.
        loadProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled here; every other code goes only to the superclass.
        if (requestCode == 10) {
            // When data or its extras are null, an empty Bundle is used, so getParcelable returns
            // null instead of throwing. For example, after a cancel, data is null, profile becomes
            // null, and handleProfileResult ignores it because resultCode is not RESULT_OK.
            Profile profile = (Profile) (data != null && data.getExtras() != null
                    ? data.getExtras()
                    : new Bundle()).getParcelable("profile");
            handleProfileResult(resultCode, profile);
        }
    }

}
