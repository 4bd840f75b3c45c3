package holi.io.bonjour.domain.usecase;

/**
 * Observer whose callbacks do nothing.
 */
public class DefaultObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    @Override public void onNext(T t) {
        // no-op by default.
    }

    @Override public void onComplete() {
        // no-op by default.
    }

    /**
     * Errors are dropped silently unless a subclass overrides this.
     */
    @Override public void onError(Throwable exception) {
        // no-op by default.
    }


}
