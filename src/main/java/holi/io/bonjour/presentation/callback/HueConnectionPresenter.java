/*
 * Runs a two-step search for a Hue bridge. attach stores the form view and runs the check use
 * case. On its result, findBridge disposes that use case and runs the settings loader, whose
 * result is mapped into bridge and shown as success. A failure at either step shows error text in
 * the view. confirm then opens the product screen with the stored bridge and finishes the
 * activity, so it relies on a search that has succeeded.
 */
package holi.io.bonjour.presentation.callback;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.settings.CheckFlag;
import holi.io.bonjour.domain.usecase.usecase.settings.LoadSettings;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.mapper.HueMapper;
import holi.io.bonjour.presentation.model.HueModel;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.mvp.FormView;

public class HueConnectionPresenter {

    /**
     * Null until BridgeObserver receives a result; confirm passes it on as it stands.
     */
    HueModel bridge;
    CheckFlag connectUseCase;
    LoadSettings findBridgeUseCase;
    StringResolver resources;
    Navigator navigator;

    private FormView view;

    public void attach(FormView activity) {
        this.view = activity;
        connectUseCase.execute(new ConnectObserver(), null);
    }

    public void detach() {
        connectUseCase.dispose();
        findBridgeUseCase.dispose();
    }

    /**
     * The error text is written through setName after submit.
     */
    private void showError(String error) {
        view.submit();
        view.setName(error);
    }

    /**
     * The check use case is disposed before the bridge search starts.
     */
    private void findBridge() {
        connectUseCase.dispose();
        findBridgeUseCase.execute(new BridgeObserver(), null);
    }

    /**
     * The activity is finished after the navigator has started the product screen with the bridge
     * and the view's subject.
     */
    private void saveBridge(HueModel bridgeItem) {
        Activity activity = view.getActivity2();
        navigator.openHueProduct(activity, bridgeItem, view.getSubject());
        activity.finish();
    }

    private void showSuccess() {
        view.submit();
        view.validate();
        view.reset();
        // The success title is resolved from resources and set through setEmail after the form is
        // validated and reset.
        view.setEmail(resources.resolve(R.string.hue_connexion_bridge_title2));
    }

    public void confirm() {
        saveBridge(bridge);
    }

    class BridgeObserver extends DefaultObserver<Section> {

        @Override
        public void onNext(Section value) {
            onResult(value);
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            // The exception text is only logged; the user sees the fixed not-found string.
            showError(resources.resolve(R.string.popup_hue_connexion_not_found_text));
        }

        public void onResult(Section result) {
            bridge = HueMapper.toHueModel(result);
            showSuccess();
        }
    }

    class ConnectObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            // Unlike the bridge search, a failed check shows the exception's own message.
            showError(message);
        }

        public void onResult(Boolean result) {
            // The Boolean value is not inspected, so any emitted result moves on to the bridge
            // search.
            findBridge();
        }
    }
}
