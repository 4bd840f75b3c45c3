// Stand-in for RxJava 2's Scheduler under the obfuscated name io.reactivex.k: it hands its work on
// to the real scheduler it wraps.
package io.reactivex;

public final class k extends Scheduler {

    private final Scheduler scheduler;

    public k(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
