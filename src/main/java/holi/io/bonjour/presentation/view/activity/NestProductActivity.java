/*
 * Screen for a Nest service that lists accounts from a presenter and lets the user connect or
 * disconnect the service. Location choices returned from another screen are applied to the
 * adapter. The presenter is attached in setUpList and cancelled in onDestroy. It can read the
 * service id and selected items through the ItemListView getters and answers through showResult,
 * showResultError, showEmpty and hideEmpty. The adapter is given this activity as its activity
 * provider.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.presentation.callback.ModelPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.adapter.NestAdapter;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.ItemListView;

import java.util.List;

public class NestProductActivity extends AppCompatActivity implements ItemListView {

    View loading;
    View content;
    View button;
    RecyclerView recyclerView;
    String eventId;

    ModelPresenter presenter;
    NestAdapter adapter;
    StringResolver strings;

    /**
     * Needs the presenter, adapter and recycler view to be assigned beforehand.
     */
    void setUpList() {
        presenter.attach(this);
        adapter.setActivityProvider(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override public void showResultError(String error) {
        ErrorPopup.showError(this, error);
    }

    /**
     * Replaces the adapter's items and redraws the whole list.
     */
    @Override public void showResult(List<Account> accounts) {
        adapter.setItems(accounts);
        adapter.notifyDataSetChanged();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    public static void start(Activity activity, String serviceId) {
        Intent intent = new Intent(activity, NestProductActivity_.class);
        intent.putExtra("extra_service_id", serviceId);
        activity.startActivity(intent);
    }

    public void close(){
        finish();
    }

    /**
     * Hides the content and list behind the loading view and disables the button; hideEmpty undoes
     * each of these steps.
     */
    @Override public void showEmpty() {
        content.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        button.setEnabled(false);
    }

    @Override public void hideEmpty() {
        content.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
        button.setEnabled(true);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the location picker
        if (requestCode == 80 && resultCode == Activity.RESULT_OK) {
            // These keys are the ones NestLocationActivity.finishWithResult writes. Its RESULT_OK
            // always carries an index above 0, so the default of 0 appears only when the extra is
            // absent.
            String id = data.getStringExtra("intent_extra_id");
            int selectedIndex = data.getIntExtra("intent_extraselectin", 0);

            adapter.applyChoice(id, selectedIndex);
        }
    }

    /**
     * Starts the presenter's connect step; the selection it needs is available through getItems.
     */
    public void button() {
        presenter.connect();
    }

    /**
     * Confirming the dialog calls presenter.disconnect.
     */
    public void showDisconnectDialog(){
        ConfirmDialog.showDialog(this, "Nest",
                String.format(strings.getString(R.string.instruction_to_disconnect_android), "Nest"),
                strings.getString(R.string.button_no), strings.getString(R.string.button_yes_disconnect),
                () -> presenter.disconnect());
    }

    /**
     * Returns only the rows the adapter marks as selected, not every account shown.
     */
    @Override public List<Account> getItems() {
        return adapter.getSelectedItems();
    }

    @Override public String getServiceId() {
        return eventId;
    }

    @Override public Activity getActivity2() {
        return this;
    }
}
