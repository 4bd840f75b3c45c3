/*
 * Forwards an integer chosen on a MarkerView to the transport label store through setTransport.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.presentation.location.TransportLabels;
import holi.io.bonjour.presentation.view.mvp.MarkerView;

public class ValuePresenter {

    MarkerView view;
    TransportLabels valueStore;

    public void attachView(MarkerView scanView) {
        this.view = scanView;

    }

    public void setValue(int value) {
        valueStore.setTransport(value);
    }

}
