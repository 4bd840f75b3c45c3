/*
 * Adds the view wiring that VoiceprintFragment needs, through the AndroidAnnotations notifier API.
 * onCreate sets a presenter from ProfileStartPresenterFactory and registers this fragment as a
 * view listener. onCreateView inflates fragment_biometry unless the parent returned a view.
 * onViewCreated then fires onViewChanged, which looks up the five view fields, hooks the two
 * clicks and calls bindPresenter. onDestroyView clears the view fields so no destroyed view is
 * held until the next view is created.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.suke.widget.SwitchButton;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ProfileStartPresenterFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Injects the presenter and binds the views and clicks of fragment_biometry for VoiceprintFragment.
public final class BiometryFragment extends VoiceprintFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own, so the
        // registerOnViewChangedListener call inside initInjectedServices attaches to viewNotifier.
        // The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjectedServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, that is before onCreateView or after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_biometry, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        switchButton = null;
        activateButton = null;
        buttonMessage = null;
        loading = null;
        content = null;
    }

    private void initInjectedServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // presenter must be set here, before onViewChanged reaches bindPresenter, which calls
        // presenter.attach on it.
        presenter = ProfileStartPresenterFactory.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        switchButton = (SwitchButton) finder.internalFindViewById(R.id.switchButton);
        activateButton = (Button) finder.internalFindViewById(R.id.activateButton);
        buttonMessage = finder.internalFindViewById(R.id.button_message);
        loading = finder.internalFindViewById(R.id.loading);
        content = finder.internalFindViewById(R.id.content);


        // Click listeners are set only for buttons the layout contains. bindPresenter uses
        // switchButton without a check, so the layout must provide R.id.switchButton.
        if (activateButton != null) {
            activateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BiometryFragment.this.activate();
                }

            });
        }

        if (buttonMessage != null) {
            buttonMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BiometryFragment.this.confirmRemove();
                }

            });
        }

        bindPresenter();
    }
}
