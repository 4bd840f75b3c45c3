/*
 * Shows a list of Credential items from a ResultPresenter in a RecyclerView with a vertical
 * LinearLayoutManager. It also implements the ResultView callbacks the presenter drives: showEmpty
 * and hideEmpty toggle progressView, showResult replaces the adapter's items, and showResultError
 * opens an error popup. A subclass must set all four fields before onResume.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.presentation.callback.ResultPresenter;
import holi.io.bonjour.presentation.util.BindableFragment;
import holi.io.bonjour.presentation.view.adapter.MenuHelpAdapter;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.ResultView;

import java.util.List;

public class RecyclerFragment extends BindableFragment implements ResultView<List<Credential>>{

    MenuHelpAdapter adapter;
    ResultPresenter presenter;
    View progressView;
    RecyclerView recyclerView;

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so results are requested again and the adapter, a new
        // LinearLayoutManager and the presenter binding are all set again each time.
        presenter.loadResults();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.bind(this);
        adapter.setActivity(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with presenter.bind in onResume, releasing the presenter when the fragment leaves
        // its activity.
        presenter.dispose();
    }

    @Override
    public void showEmpty() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showResultError(String s) {
        // The presenter's message string is shown as it is, in a popup on the host activity.
        ErrorPopup.showError(getActivity(), s);
    }

    @Override
    public void showResult(List<Credential> credentials) {
        // The adapter's items are replaced, and notifyDataSetChanged makes the RecyclerView redraw
        // the whole new list.
        adapter.setItems(credentials);
        adapter.notifyDataSetChanged();
    }
}
