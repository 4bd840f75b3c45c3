/*
 * Connects RecyclerFragment to the fragment_help layout using the same notifier pattern. onCreate
 * makes this fragment's notifier current while it registers itself and sets presenter and adapter.
 * onCreateView keeps or inflates the root, and onViewCreated triggers onViewChanged, which fills
 * progressView and recyclerView. RecyclerFragment.onResume uses all four fields, so they must be
 * set by then; onDestroyView clears the two view fields together with the root.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ResultPresenterFactory;
import holi.io.bonjour.presentation.view.adapter.MenuHelpAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpFragment extends RecyclerFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration goes to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // presenter and adapter are assigned before super.onCreate; the base class dereferences
        // both in onResume without null checks.
        initInjectedServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fragment_help is inflated only when the superclass supplies no view of its own.
            rootView = inflater.inflate(R.layout.fragment_help, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null until onCreateView runs again.
        rootView = null;
        progressView = null;
        recyclerView = null;
    }

    private void initInjectedServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        presenter = ResultPresenterFactory.create(getActivity());
        adapter = MenuHelpAdapterInjected.create((Context) getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on every registered listener, this fragment included, once rootView
        // exists.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups must find their views, because RecyclerFragment calls methods on
        // progressView and recyclerView without null checks.
        progressView = hasViews.internalFindViewById(R.id.loading);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
    }

}
