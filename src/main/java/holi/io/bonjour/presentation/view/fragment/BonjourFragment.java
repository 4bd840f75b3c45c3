/*
 * Connects BonjourBaseFragment to its layout and services through the AndroidAnnotations notifier
 * API. onCreate takes two colors, a string resolver, a presenter and the receiver group from the
 * activity, and registers this fragment as a view listener. onCreateView inflates fragment_bonjour
 * unless the parent returned a view. onViewCreated then triggers onViewChanged, which looks up
 * every view field, attaches click handlers to ten optional views and finally calls bindPresenter.
 * onDestroyView nulls the view fields so the fragment keeps no views after its view is gone.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ProfilePresenterFactory;
import holi.io.bonjour.presentation.receiver.ReceiverGroup_;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.component.HEditTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Injects the dependencies and binds the views and clicks of fragment_bonjour for BonjourBaseFragment.
public final class BonjourFragment extends BonjourBaseFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier bindings = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in bindings for the length of onCreate makes the registerOnViewChangedListener
        // call in initInjectedServices attach to this fragment's notifier. The previous notifier
        // is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bindings);
        initInjectedServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while there is no view, so lookups made outside the view lifecycle return null
        // instead of throwing.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence, and fragment_bonjour is inflated only when
        // that is null. attachToRoot is false because the fragment system adds the returned view
        // to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bonjour, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only view references are cleared. dialog, presenter and receiver keep their values, and
        // BonjourBaseFragment.showLoading relies on contentLayout becoming null here.
        super.onDestroyView();
        rootView = null;
        nameInput = null;
        stateText = null;
        wifiText = null;
        softwareText = null;
        languageText = null;
        systemText = null;
        clockText = null;
        unitText = null;
        installedText = null;
        progress = null;
        contentLayout = null;
        noBonjourView = null;
        swipeRefresh = null;
        luminosityText = null;
        versionCodeText = null;
        versionTypeText = null;
    }

    private void initInjectedServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs inside onCreate, when the fragment is attached, so getActivity is available.
        // The two colors are resolved once and later used by showWifiPopup.
        blackColor = ContextCompat.getColor(getActivity(), R.color.colorBlack);
        redColor = ContextCompat.getColor(getActivity(), R.color.colorHoliRed);
        resources = StringResolverFactory.create(getActivity());
        // The presenter must exist before onViewChanged calls bindPresenter and before onResume
        // loads the profile.
        presenter = ProfilePresenterFactory.create(getActivity());
        // refresh uses receiver to turn listening on.
        receiver = ReceiverGroup_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after super.onViewCreated, when onCreateView has already set
        // rootView.
        bindings.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The casts rely on the layout: a view of another type under these ids throws
        // ClassCastException. A missing id yields null, which bindPresenter or showResult would
        // later dereference.
        nameInput = (HEditTextView) finder.internalFindViewById(R.id.bonjourOwner);
        stateText = (TextView) finder.internalFindViewById(R.id.state);
        wifiText = (TextView) finder.internalFindViewById(R.id.wifi);
        softwareText = (TextView) finder.internalFindViewById(R.id.firm);
        languageText = (TextView) finder.internalFindViewById(R.id.lang);
        systemText = (TextView) finder.internalFindViewById(R.id.system);
        clockText = (TextView) finder.internalFindViewById(R.id.clock);
        unitText = (TextView) finder.internalFindViewById(R.id.unit);
        installedText = (TextView) finder.internalFindViewById(R.id.installed);
        progress = finder.internalFindViewById(R.id.progress);
        contentLayout = finder.internalFindViewById(R.id.linearLayoutBonjour);
        noBonjourView = finder.internalFindViewById(R.id.noBonjour);
        swipeRefresh = (SwipeRefreshLayout) finder.internalFindViewById(R.id.swipe);
        luminosityText = (TextView) finder.internalFindViewById(R.id.luminosity);
        versionCodeText = (TextView) finder.internalFindViewById(R.id.versionCode);
        versionTypeText = (TextView) finder.internalFindViewById(R.id.versionType);
        // These views are click targets only and are not stored. Each one is optional and gets its
        // listener only when present.
        View view_reinitialise = finder.internalFindViewById(R.id.reinitialise);
        View view_relativeLayoutBonjour = finder.internalFindViewById(R.id.relativeLayoutBonjour);
        View view_layoutBonjour = finder.internalFindViewById(R.id.layoutBonjour);
        View view_bonjourEditName = finder.internalFindViewById(R.id.bonjourEditName);
        View view_changeLanguage = finder.internalFindViewById(R.id.changeLanguage);
        View view_changeBox = finder.internalFindViewById(R.id.changeBox);
        View view_changeClock = finder.internalFindViewById(R.id.changeClock);
        View view_changeUnit = finder.internalFindViewById(R.id.changeUnit);
        View view_changeLuminosity = finder.internalFindViewById(R.id.changeLuminosity);
        View view_bonjourAdd = finder.internalFindViewById(R.id.bonjourAdd);


        if (view_reinitialise != null) {
            view_reinitialise.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.confirmReinitialise();
                }

            });
        }

        if (view_relativeLayoutBonjour != null) {
            view_relativeLayoutBonjour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.onLayoutClick();
                }

            });
        }

        if (view_layoutBonjour != null) {
            view_layoutBonjour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.onLayoutClick();
                }

            });
        }

        if (view_bonjourEditName != null) {
            view_bonjourEditName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.toggleNameEdit();
                }

            });
        }

        if (view_changeLanguage != null) {
            view_changeLanguage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.pickLanguage();
                }

            });
        }

        // changeBox opens the wifi change dialog, the same dialog that onPause dismisses and
        // showResult builds again.
        if (view_changeBox != null) {
            view_changeBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.showWifiPopup();
                }

            });
        }

        if (view_changeClock != null) {
            view_changeClock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.pickClock();
                }

            });
        }

        if (view_changeUnit != null) {
            view_changeUnit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.pickUnit();
                }

            });
        }

        if (view_changeLuminosity != null) {
            view_changeLuminosity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.pickLuminosity();
                }

            });
        }

        // bonjourAdd goes through addBonjour, which starts the language setup flow just as refresh
        // does.
        if (view_bonjourAdd != null) {
            view_bonjourAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BonjourFragment.this.addBonjour();
                }

            });
        }

        // Called last, so every view field is set when bindPresenter uses them.
        bindPresenter();
    }
}
