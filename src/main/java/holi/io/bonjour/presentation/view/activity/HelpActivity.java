/*
 * Shows a list of ContactGroup items from DeviceListPresenter in a RecyclerView, under a toolbar
 * reduced to a title and a close cross. initialize attaches the presenter and sets up the list
 * after the views are bound. The presenter then drives the screen through showEmpty and hideEmpty,
 * which swap the progress view with the list, showResult, which loads the items into the adapter,
 * and showResultError. The presenter is detached in onDestroy.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.ContactGroup;
import holi.io.bonjour.presentation.callback.DeviceListPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.adapter.HelpAdapter;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.ResultView;

import java.util.Collection;
import java.util.List;

public class HelpActivity extends AppCompatActivity implements ResultView<Collection<ContactGroup>> {

    DeviceListPresenter presenter;

    StringResolver strings;

    HelpAdapter adapter;

    RecyclerView recyclerView;

    ImageView logo;
    ImageView toolbarOption;
    ImageView toggle;
    TextView title;

    View progress;

    /*
    * Initialisation
    * */

    void initialize() {
        presenter.attach(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        showTitle();
    }

    /**
     * Hides the logo and the option icon and turns the toggle into a cross; the toggle's click
     * handler closes the screen.
     */
    private void showTitle() {
        toolbarOption.setVisibility(View.INVISIBLE);
        toggle.setImageResource(R.drawable.cross);
        logo.setVisibility(View.INVISIBLE);
        title.setText(strings.resolve(R.string.EXAMPLE_TITLE));
        title.setVisibility(View.VISIBLE);
    }

    /*
    * ContactGroups Loading
    * */

    @Override
    public void showEmpty() {
        progress.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideEmpty() {
        progress.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultError(String message) {
        // The message is not shown; the error popup looks the same for every failure.
        ErrorPopup.showError(this);
    }

    @Override
    public void showResult(Collection<ContactGroup> items) {
        Log.d("HelpActivity","showSuccess");
        // The cast requires the collection to actually be a List at runtime; any other Collection
        // throws ClassCastException.
        adapter.setItems((List<ContactGroup>) items);
        // Redraws every row, since the whole item list has been replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the attachment made in initialize.
        presenter.detach();
    }

    /*
    * Listeners
    * */

    void closeScreen() {
        finish();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
