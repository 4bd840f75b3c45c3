// Stand-in for RxJava 2's ObservableOnSubscribe under the obfuscated name io.reactivex.h_2; its
// Emitter hands each call on to the real ObservableEmitter.
package io.reactivex;

public interface h_2<T> {

    void a(Emitter<T> emitter) throws Exception;

    final class Emitter<T> {
        private final ObservableEmitter<T> emitter;

        Emitter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        /** onNext */
        public void a(T value) {
            emitter.onNext(value);
        }

        /** onError */
        public void a(Throwable error) {
            emitter.onError(error);
        }

        /** onComplete */
        public void a_() {
            emitter.onComplete();
        }
    }
}
