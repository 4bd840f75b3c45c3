package holi.io.bonjour.domain.usecase;

import holi.io.bonjour.domain.scheduler.IoSchedulers;
import holi.io.bonjour.domain.scheduler.MainThreadSchedulers;

import io.reactivex.f_2;

/**
 * T is what the built stream emits. Params goes unchanged to createObservable on every
 * execute.
 */
public abstract class UseCase<T, Params> {

    io.reactivex.b.a_2 disposables;

    protected UseCase() {
        disposables = new io.reactivex.b.a_2();
    }

    /**
     * Disposes the current subscriptions and starts with an empty container.
     */
    public void dispose() {
        // The old container is replaced either way, so execute can be used again after dispose.
        if (!disposables.b())
            disposables.a();
        // create new
        disposables = new io.reactivex.b.a_2();
    }

    /**
     * Executes the current use case.
     *
     * @param observer observer which will be listening to the stream built
     * by the {@link #createObservable(Object)} method.
     * @param params   Parameters used to build/execute this use case.
     */
    public void execute(io.reactivex.e.a_2<T> observer, Params params) {
        // Builds a new stream on every call and keeps its handle until the next dispose. The
        // IoSchedulers value is applied before the MainThreadSchedulers one.
        addDisposable(this.createObservable(params)
                .b(IoSchedulers.io())
                .a(MainThreadSchedulers.mainThread())
                .c(observer));
    }

    /**
     * Builds the stream which will be used when executing the current {@link
     * UseCase}.
     */
    protected abstract f_2<T> createObservable(Params params);

    private void addDisposable(io.reactivex.b.b_2 disposable) {
        disposables.a(disposable);
    }


}
