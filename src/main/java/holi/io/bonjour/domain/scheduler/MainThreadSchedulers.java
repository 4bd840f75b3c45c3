package holi.io.bonjour.domain.scheduler;

import io.reactivex.k;

public class MainThreadSchedulers {


    /**
     * Has no state of its own and calls a_2.a() on every request.
     */
    public static k mainThread() {
        return io.reactivex.a.b.a_2.a();
    }

}
