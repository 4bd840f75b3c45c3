/*
 * Saves a session either as a list of lights or as a bare name, then closes the screen. saveLights
 * maps the light models to addresses, saves them with enabled set to true, and its observer
 * finishes the activity. saveName saves with no contacts and enabled set to false and keeps the
 * name. On success it passes that name to the rename use case and finishes. Any failure logs the
 * error and calls onClose on the view instead of finishing.
 */
package holi.io.bonjour.presentation.callback;

import java.util.ArrayList;
import java.util.List;

import holi.io.bonjour.domain.model.Address2;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.auth.SaveSessionUseCase;
import holi.io.bonjour.domain.auth.SendCodeUseCase;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.mapper.LightMapper;
import holi.io.bonjour.presentation.model.LightModel;
import holi.io.bonjour.presentation.view.mvp.ActionView;

public class LightSelectionPresenter {

    /**
     * Holds the name from the last saveName so NameObserver can pass it to the rename step; it
     * starts empty.
     */
    String name = "";
    ActionView view;
    SaveSessionUseCase saveUseCase;
    SendCodeUseCase renameUseCase;

    public void attach(ActionView view) {
        this.view = view;
    }

    /**
     * Disposes both use cases; running observers are not told.
     */
    public void cancel() {
        saveUseCase.dispose();
        renameUseCase.dispose();
    }



    private void showSaved() {
        view.onClose();
    }


    private void close() {
        view.getActivity2().finish();
    }

    public void saveLights(String name, List<LightModel> lights) {
        final List<Address2> addresses2 = LightMapper.toLights(lights);
        SaveSessionUseCase.SaveSessionParams params = new SaveSessionUseCase.SaveSessionParams();
        params.name = name;
        params.contacts = addresses2;
        params.enabled = true;

        // view.onRetry runs right after the save starts, before any result arrives.
        saveUseCase.execute(new LightsObserver(), params);
        view.onRetry();
    }

    public void saveName(String name) {
        SaveSessionUseCase.SaveSessionParams params = new SaveSessionUseCase.SaveSessionParams();
        params.name = name;
        params.contacts = new ArrayList<>();
        params.enabled = false;

        // The name is stored before execute, so NameObserver reads this value; calling saveName
        // again before the first completes replaces it.
        this.name = name;
        saveUseCase.execute(new NameObserver(), params);
        view.onRetry();
    }

    class NameObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            // The result value is not checked; any emitted value starts the rename with the stored
            // name.
            renameUseCase.execute(new ConfirmObserver(), name);
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            showSaved();
        }
    }

    class LightsObserver extends DefaultObserver<Boolean> {
        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            // A successful light save finishes the activity directly, with no rename step.
            close();
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            showSaved();
        }
    }

    /**
     * Final step of saveName: it finishes the activity once the rename use case reports back.
     */
    class ConfirmObserver extends DefaultObserver<Boolean> {
        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            close();
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            showSaved();
        }
    }
}
