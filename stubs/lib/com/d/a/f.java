// Stand-in for a short message bar under the obfuscated name com.d.a.f: a(context) starts one,
// a(text) sets its text and a(activity) shows it, handed on to the design library's Snackbar.
package com.d.a;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;

public final class f {

    private CharSequence text = "";

    public static f a(Context context) {
        return new f();
    }

    public f a(CharSequence text) {
        this.text = text;
        return this;
    }

    public void a(Activity activity) {
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }
}
