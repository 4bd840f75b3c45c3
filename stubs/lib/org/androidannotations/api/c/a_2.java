// Stand-in for AndroidAnnotations' HasViews under the obfuscated name
// org.androidannotations.api.c.a_2.
package org.androidannotations.api.c;

import android.view.View;

import org.androidannotations.api.view.HasViews;

public interface a_2 extends HasViews {

    /** internalFindViewById */
    <T extends View> T b_(int id);

    @Override
    default <T extends View> T internalFindViewById(int id) {
        return b_(id);
    }
}
