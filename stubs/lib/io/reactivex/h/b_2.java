// Stand-in for an RxJava 2 subject under the obfuscated name io.reactivex.h.b_2: a PublishSubject
// of the typed search text, seen as the f_2 Observable.
package io.reactivex.h;

import io.reactivex.f_2;
import io.reactivex.subjects.PublishSubject;

public final class b_2<T> extends f_2<T> {

    private final PublishSubject<T> subject;

    private b_2(PublishSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** PublishSubject.create() */
    public static <T> b_2<T> h() {
        return new b_2<>(PublishSubject.create());
    }

    /** onNext */
    public void a_(T value) {
        subject.onNext(value);
    }
}
