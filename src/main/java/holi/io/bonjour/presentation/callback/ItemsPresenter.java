/*
 * Manages a list screen of CompanionModel items through a chain of use cases. attach runs a
 * refresh, whose success triggers a load; the loaded items are marked and shown, and the group's
 * name becomes selectedId. saveSelection runs the flag update and then the session clear, and only
 * the second step closes the screen. deleteSelected closes the screen after its single call. Every
 * failure goes through showError, which puts the text in the list's error slot and hides progress.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.auth.ClearSessionUseCase;
import holi.io.bonjour.domain.auth.SendCodeUseCase;
import holi.io.bonjour.domain.model.AlarmGroup;
import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.flags.UpdateFlag;
import holi.io.bonjour.domain.usecase.usecase.summaries.ClearSummary;
import holi.io.bonjour.domain.usecase.usecase.summaries.FetchSummary;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.view.mvp.TrackListView;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ItemsPresenter {

    ClearSessionUseCase saveUseCase;
    /**
     * Name of the last loaded group. It stays null until a load emits and is the target of both
     * delete and save.
     */
    String selectedId;
    UpdateFlag logoutUseCase;
    ClearSummary refreshUseCase;
    FetchSummary loadUseCase;
    SendCodeUseCase deleteUseCase;
    TrackListView view;

    public ItemsPresenter() {
    }

    public void attach(TrackListView tracksView) {
        view = tracksView;
        // The load is not started here. RefreshObserver.onRefreshed starts it only after the
        // refresh emits, so a refresh error means no load happens.
        refreshUseCase.execute(new RefreshObserver(), null);
        view.showTracksProgress();
    }

    private void loadItems() {
        loadUseCase.execute(new LoadItemsObserver(), null);
    }

    class LoadItemsObserver extends DefaultObserver {

        @Override
        public void onNext(Object bonjour) {
            onLoaded((AlarmGroup) bonjour);
        }

        public void onLoaded(AlarmGroup bonjour) {
            List<CompanionModel> items = bonjour.getItems();
            updateItems(items);
            selectedId = bonjour.getName();
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }

        @Override
        public void onComplete() {
            // This runs after the load stream ends. If the view still holds no tracks, for example
            // because updateItems skipped an empty list, the view is asked to refresh.
            if (view.getTracks().isEmpty()) {
                view.onRefreshTracks();
            }
        }
    }

    /**
     * Disposes all five use cases, whether or not they were executed.
     */
    public void clearAll() {
        loadUseCase.dispose();
        refreshUseCase.dispose();
        deleteUseCase.dispose();
        logoutUseCase.dispose();
        saveUseCase.dispose();
    }

    void showMessage(String message) {
        view.showTrackError(message);
        view.hideTracksProgress();
    }

    void updateItems(List<CompanionModel> items) {
        // An empty list is ignored, which leaves the progress indicator as it was.
        if (!items.isEmpty()) {
            view.hideTracksProgress();
            // firstVisible is read before showTracks replaces the content, and peek changes the
            // items in place. For example, with A active and B inactive on an empty view, A gets
            // visible true and B keeps its own flag.
            boolean firstVisible = view.isEmpty();
            List<CompanionModel> output = StreamSupport.stream(items)
                    .peek((item -> {
                        if (item.getActive()) {
                            item.setVisible(firstVisible);
                        }
                    })).collect(Collectors.toList());
            view.showTracks(output);
        }
    }

    void closeScreen() {
        view.hideTracksProgress();
        view.getActivity2().finish();
    }

    class DeleteObserver extends DefaultObserver {

        @Override
        public void onNext(Object isDeleted) {
            onDeleted((Boolean) isDeleted);
        }

        public void onDeleted(Boolean isDeleted) {
            closeScreen();
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }

    }

    public void deleteSelected() {
        view.showTracksProgress();
        deleteUseCase.execute(new DeleteObserver(), selectedId);
    }

    public void saveSelection() {
        // Only active tracks become members. showVisible is true if any member is visible: active
        // A with visible false plus active B with visible true gives true.
        List<CompanionModel> selected = StreamSupport.stream(view.getTracks())
                .filter(CompanionModel::getActive).collect(Collectors.toList());
        boolean showVisible = StreamSupport.stream(selected).anyMatch(CompanionModel::getVisible);
        ClearSessionUseCase.ClearSessionParams request = new ClearSessionUseCase.ClearSessionParams();
        request.name = selectedId;
        request.members = selected;
        request.enabled = true;
        // The observer holds the request and passes it to saveUseCase only after logoutUseCase
        // emits, so an error in the first step stops the chain.
        logoutUseCase.execute(new SaveSelectionObserver(request), showVisible);
    }

    class SaveSelectionObserver extends DefaultObserver {

        ClearSessionUseCase.ClearSessionParams request;

        @Override
        public void onNext(Object isLoggedOut) {
            onSelectionSaved((Boolean) isLoggedOut);
        }

        public SaveSelectionObserver(ClearSessionUseCase.ClearSessionParams clearSessionParams) {
            request = clearSessionParams;
        }

        public void onSelectionSaved(Boolean isLoggedOut) {
            saveUseCase.execute(new LogoutObserver(), request);
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }
    }

    class LogoutObserver extends DefaultObserver {

        @Override
        public void onNext(Object isLoggedOut) {
            onLoggedOut((Boolean) isLoggedOut);
        }

        public void onLoggedOut(Boolean isLoggedOut) {
            closeScreen();
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }
    }

    class RefreshObserver extends DefaultObserver {

        @Override
        public void onNext(Object isRefreshed) {
            onRefreshed((Boolean) isRefreshed);
        }

        public void onRefreshed(Boolean isRefreshed) {
            loadItems();
        }

        @Override
        public void onError(Throwable e) {
            showError(e);
        }
    }

    private void showError(Throwable error) {
        // The message is resolved for the view's activity, logged with this class and passed to
        // showMessage, which also hides progress.
        String message = ErrorMessages.getErrorMessage(view.getActivity2(), error);
        BonjourApplication.logObservableError(message, getClass());
        showMessage(message);
    }

}
