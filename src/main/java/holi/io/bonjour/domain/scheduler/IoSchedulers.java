package holi.io.bonjour.domain.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class IoSchedulers {

    /**
     * Has no state of its own and calls Schedulers.io() on every request.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }

}
