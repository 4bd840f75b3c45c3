// Stand-in for AndroidAnnotations' OnViewChangedListener under the obfuscated name
// org.androidannotations.api.c.b_2.
package org.androidannotations.api.c;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public interface b_2 extends OnViewChangedListener {

    /** onViewChanged */
    void a(a_2 hasViews);

    @Override
    default void onViewChanged(HasViews hasViews) {
        a((a_2) hasViews);
    }
}
