// Stand-in for AndroidAnnotations' UiThreadExecutor under the obfuscated name
// org.androidannotations.api.b_2.
package org.androidannotations.api;

public final class b_2 {

    /** runTask */
    public static void a(String id, Runnable task, long delay) {
        UiThreadExecutor.runTask(id, task, delay);
    }
}
