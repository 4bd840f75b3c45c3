package holi.io.bonjour.domain.usecase;

import holi.io.bonjour.domain.scheduler.IoSchedulers;
import holi.io.bonjour.domain.scheduler.MainThreadSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * T is what the built stream emits. Params goes unchanged to createObservable on every
 * execute.
 */
public abstract class UseCase<T, Params> {

    CompositeDisposable disposables;

    protected UseCase() {
        disposables = new CompositeDisposable();
    }

    /**
     * Disposes the current subscriptions and starts with an empty container.
     */
    public void dispose() {
        // The old container is replaced either way, so execute can be used again after dispose.
        if (!disposables.isDisposed())
            disposables.dispose();
        // create new
        disposables = new CompositeDisposable();
    }

    /**
     * Executes the current use case.
     *
     * @param observer observer which will be listening to the stream built
     * by the {@link #createObservable(Object)} method.
     * @param params   Parameters used to build/execute this use case.
     */
    public void execute(DisposableObserver<T> observer, Params params) {
        // Builds a new stream on every call and keeps its handle until the next dispose. The
        // IoSchedulers value is applied before the MainThreadSchedulers one.
        addDisposable(this.createObservable(params)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Builds the stream which will be used when executing the current {@link
     * UseCase}.
     */
    protected abstract Observable<T> createObservable(Params params);

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }


}
