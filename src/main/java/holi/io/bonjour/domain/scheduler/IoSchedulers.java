package holi.io.bonjour.domain.scheduler;

import io.reactivex.k;

public class IoSchedulers {

    /**
     * Has no state of its own and calls a_2.b() on every request.
     */
    public static k io() {
        return io.reactivex.g.a_2.b();
    }

}
