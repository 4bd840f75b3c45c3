/*
 * Runs a calibration chain against the device and reports its outcome to a ResultView. calibrate
 * fetches the device, and only when it is online does each subscriber start the next use case:
 * first a login under the device id, then a removal with that same id, which ends in an empty
 * result. The device id is kept in a field that the subscribers share. Any failure ends the chain
 * with an error on the view, and reset disposes all four use cases.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.R;
import holi.io.bonjour.data.exeception.SessionExpiredException;
import holi.io.bonjour.domain.account.CheckAccountUseCase;
import holi.io.bonjour.domain.account.FetchBonjourUseCase;
import holi.io.bonjour.domain.account.LoginUseCase;
import holi.io.bonjour.domain.account.RemoveUseCase;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;
import holi.io.bonjour.presentation.view.mvp.ResultView;

public class CalibratePresenter {

    ResultView<Void> view;
    FetchBonjourUseCase calibrateUseCase;
    RemoveUseCase resetUseCase;
    LoginUseCase updateUseCase;
    CheckAccountUseCase fetchUseCase;
    StringResolver stringProvider;

    /**
     * Set by CalibrateStatusSubscriber before the login step and read by CalibrateFetchSubscriber
     * for the removal step, so it holds a value whenever the removal runs.
     */
    String bonjourId;

    public void attachView(ResultView<Void> scanView) {
        this.view = scanView;
    }

    public void calibrate() {
        // The empty state stays visible until onSuccess or onError hides it at the end of the
        // chain.
        view.showEmpty();
        calibrateUseCase.execute(new CalibrateStatusSubscriber(), null);
    }

    public void loadBonjour() {
        fetchBonjour();
    }

    public void reset() {
        // Disposes the three chain use cases and the account check together, whichever of them is
        // running.
        calibrateUseCase.dispose();
        resetUseCase.dispose();
        updateUseCase.dispose();
        fetchUseCase.dispose();
    }

    private void fetchBonjour() {
        // Success changes nothing on the view; only an error from the account check is reported.
        fetchUseCase.execute(new CalibrateSubscriber(), null);
    }

    private void onSuccess() {
        view.hideEmpty();
        // The view gets a null result because the chain carries no value to show.
        view.showResult(null);
    }

    private void onError(String error) {
        view.hideEmpty();
        // A null error is passed for failures that have no specific text here.
        view.showResultError(error);
    }

    class CalibrateStatusSubscriber extends DefaultObserver<Bonjour> {

        @Override
        public void onNext(Bonjour bonjour) {
            // An offline device stops the chain with the calibration error text instead of logging
            // in.
            if (bonjour.isOnline()) {
                bonjourId = bonjour.getId();

                // Logs in with the device id as the name and remember off; the result goes to
                // CalibrateFetchSubscriber.
                LoginUseCase.LoginParams loginParams = new LoginUseCase.LoginParams();
                loginParams.remember = false;
                loginParams.name = bonjourId;

                updateUseCase.execute(new CalibrateFetchSubscriber(), loginParams);
            }
            else {
                // The qualified call is needed because this subscriber's own onError hides the
                // presenter's.
                CalibratePresenter.this.onError(stringProvider.getString(R.string.popup_calibrate_error));
            }
        }

        @Override
        public void onError(Throwable cause) {
            String error = ErrorMessages.getMessageText(cause);
            BonjourApplication.logObservableError(error, getClass());

            // Only an expired session gets the calibration error text; every other failure is
            // logged and then shown with a null message.
            if (cause instanceof SessionExpiredException) {
                CalibratePresenter.this.onError(stringProvider.getString(R.string.popup_calibrate_error));
            } else {
                CalibratePresenter.this.onError((String) null);
            }
        }

    }

    class CalibrateSubscriber extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean response) {}

        @Override
        public void onError(Throwable cause) {
            // Unlike the other subscribers, this one builds the message with the view's activity,
            // but it still shows a null message.
            String error = ErrorMessages.getErrorMessage(view.getActivity2(), cause);
            BonjourApplication.logObservableError(error, getClass());

            CalibratePresenter.this.onError((String) null);
        }
    }

    class CalibrateFetchSubscriber extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean response) {
            // Removes using the id saved in the status step; ClearSubscriber ends the chain.
            resetUseCase.execute(new ClearSubscriber(), bonjourId);
        }

        @Override
        public void onError(Throwable cause) {
            String error = ErrorMessages.getMessageText(cause);
            BonjourApplication.logObservableError(error, getClass());

            if (cause instanceof SessionExpiredException) {
                CalibratePresenter.this.onError(stringProvider.getString(R.string.popup_calibrate_error));
            } else {
                CalibratePresenter.this.onError((String) null);
            }
        }
    }

    class ClearSubscriber extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean response) {
            // Reaching this point means all three steps succeeded.
            CalibratePresenter.this.onSuccess();
        }

        @Override
        public void onError(Throwable cause) {
            String error = ErrorMessages.getMessageText(cause);
            BonjourApplication.logObservableError(error, getClass());

            CalibratePresenter.this.onError((String) null);
        }
    }
}
