// Stand-in for AndroidAnnotations' OnViewChangedNotifier under the obfuscated name
// org.androidannotations.api.c.c: a handle on a real notifier, so that it can be swapped with the
// notifiers of the classes that use the real name.
package org.androidannotations.api.c;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class c {

    private final OnViewChangedNotifier notifier;

    public c() {
        this(new OnViewChangedNotifier());
    }

    private c(OnViewChangedNotifier notifier) {
        this.notifier = notifier;
    }

    /** replaceNotifier */
    public static c a(c next) {
        OnViewChangedNotifier previous =
                OnViewChangedNotifier.replaceNotifier(next == null ? null : next.notifier);
        return previous == null ? null : new c(previous);
    }

    /** registerOnViewChangedListener */
    public static void a(b_2 listener) {
        OnViewChangedNotifier.registerOnViewChangedListener(listener);
    }

    /** notifyViewChanged */
    public void a(a_2 hasViews) {
        notifier.notifyViewChanged(hasViews);
    }
}
