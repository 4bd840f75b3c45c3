package holi.io.bonjour.domain.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainThreadSchedulers {


    /**
     * Has no state of its own and calls AndroidSchedulers.mainThread() on every request.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

}
