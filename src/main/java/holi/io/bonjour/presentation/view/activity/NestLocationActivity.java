/*
 * Picker screen that lists locations for one service and returns the chosen index to its caller.
 * It is started for a result with the service id, which it sends back in the result. The button
 * asks the presenter to log in, and the SignInView callbacks lock or unlock the list, show errors,
 * or finish with the selected index. Fields and views are filled from outside before setUpList
 * attaches the presenter; onDestroy cancels it.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import holi.io.bonjour.presentation.callback.NestLocationPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.adapter.LocationAdapter;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.SignInView;

public class NestLocationActivity extends AppCompatActivity implements SignInView {
    View loading, button;
    RecyclerView recyclerView;

    LocationAdapter adapter;
    StringResolver strings;
    NestLocationPresenter presenter;

    String itemId;

    void setUpList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter.attach(this);
    }


    /**
     * Only an index above 0 counts as a choice. For example, 2 returns RESULT_OK with the id and
     * 2, while 0 or a negative value returns RESULT_CANCELED with no data.
     */
    public void finishWithResult(int index) {
        if (index > 0) {
            Intent data = new Intent();
            data.putExtra("intent_extra_id", itemId);
            data.putExtra("intent_extraselectin", index);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    @Override public Activity getActivity2() {
        return this;
    }

    /**
     * Finishes the screen with the adapter's current selection.
     */
    @Override public void showSignInProgress() {
        finishWithResult(adapter.getSelectedIndex());
    }

    /**
     * Disables the button and the list rows and shows the loading view; onLogin reverses each of
     * these steps.
     */
    @Override public void hideSignInProgress() {
        button.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
        adapter.setClickable(false);
    }

    @Override public void onLogin() {
        button.setEnabled(true);
        loading.setVisibility(View.INVISIBLE);
        adapter.setClickable(true);
    }


    @Override
    public void showSignInError(String message) {
        ErrorPopup.showError(this, message);
    }

    /**
     * The id is read back into itemId and returned in the result, and requestCode lets the caller
     * match that result.
     */
    public static void start(Activity activity, String serviceId, int requestCode) {
        Intent intent = new Intent(activity, NestLocationActivity_.class);
        intent.putExtra("intent_extra_id", serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    public void button() {
        presenter.login();
    }

    /**
     * Passing 0 makes back always cancel.
     */
    void back() {
        finishWithResult(0);
    }

    @Override public String getUsername() {
        return itemId;
    }

    @Override public String getUserPassword() {
        return strings.getString(adapter.getSelectedIndex());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
