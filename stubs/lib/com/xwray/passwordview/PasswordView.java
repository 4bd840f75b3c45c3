// Stand-in for the xwray PasswordView library's PasswordView, written from the app's calls: an
// EditText whose text is shown masked.
package com.xwray.passwordview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

public class PasswordView extends AppCompatEditText {

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** Masks the text; the typeface given in XML or by setTypeface is kept. */
    private void init() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
