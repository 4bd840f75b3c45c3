/*
 * Screen that lists the lights of a Hue product passed in, pre-selects the ones already linked,
 * and hands the selected lights to a presenter to save. The views, adapter, presenter and intent
 * values are filled in from outside before setUpList runs. setUpList attaches the presenter, and
 * onDestroy cancels it. The ActionView callbacks either switch the screen into a loading state or
 * show an error popup that closes it. Confirming the disconnect dialog asks the presenter to save
 * against the service id.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LightSelectionPresenter;
import holi.io.bonjour.presentation.model.HueModel;
import holi.io.bonjour.presentation.model.LightModel;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.adapter.HueLightAdapter;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.ActionView;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class HueProductActivity extends AppCompatActivity implements ActionView {

    View loading, button, separator;
    RecyclerView recyclerView;

    String serviceId;
    HueModel product;

    HueLightAdapter adapter;
    StringResolver strings;
    LightSelectionPresenter presenter;

    /**
     * Needs the views and adapter to be assigned first; with no product, the adapter gets no
     * lights and the list stays empty.
     */
    void setUpList() {
        presenter.attach(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A light counts as linked when some group has a non-null id equal to the light's id. For
        // lights A and B and groups with ids B and null, only B is selected. peek sets the flag on
        // the product's own light objects, so the collected list holds those same, now-marked
        // instances.
        if (product != null) {
            // mark the lights that are already linked to the product as selected
            List<LightModel> lights = StreamSupport.stream(product.getLights())
                    .peek(light -> light.setSelected(StreamSupport.stream(product.getLightGroups())
                            .filter(l -> l.getId() != null)
                            .anyMatch(l -> l.getId().equals(light.getId()))))
                    .collect(Collectors.toList());

            adapter.setLights(lights);
        }
    }

    /**
     * Sends the adapter's currently selected lights together with the product's bridge id, so
     * product must have been read from the intent.
     */
    void button() {
        presenter.saveLights(product.getBridgeId(), adapter.getSelectedLights());
    }

    void close(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    /**
     * Hides the list and separator behind the loading view and disables the save button.
     */
    @Override public void onRetry() {
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        button.setEnabled(false);
        separator.setVisibility(View.GONE);
    }

    @Override public void onClose() {
        // The popup's callback closes the screen once the error is dismissed.
        ErrorPopup.showError(this, v -> finish());
    }

    void showDisconnectDialog(){
        ConfirmDialog.showDialog(this, "Philips Hue Bridge",
                String.format(strings.getString(R.string.instruction_to_disconnect_android), "Philips Hue Bridge"),
                strings.getString(R.string.button_no), strings.getString(R.string.button_yes_disconnect),
                () ->  presenter.saveName(serviceId));
    }

    @Override public Activity getActivity2() {
        return this;
    }
}
