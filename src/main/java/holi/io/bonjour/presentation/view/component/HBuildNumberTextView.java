/*
 * A TextView that, when built from XML attributes, looks up an android:text resource through a
 * StringResolver and applies an optional asset font from the HText attributes. It then replaces
 * its text with a fixed build label. The three attribute constructors all call initAttributes. The
 * Context-only constructor skips it, so that view keeps empty text and the default typeface.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.FontUtils;

public class HBuildNumberTextView extends TextView {

    StringResolver stringProvider;

    BonjourApplication application;

    public HBuildNumberTextView(Context context) {
        super(context);
    }

    public HBuildNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public HBuildNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public HBuildNumberTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        stringProvider = StringResolverFactory.create(context);

        int[] attrsArray = new int[]{
                android.R.attr.text,
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // 0 is the default when android:text is absent or is a literal string rather than a
        // resource reference, and then no resolved text is set.
        int textId = ta.getResourceId(0, 0);

        TypedArray ta_holi = context.obtainStyledAttributes(attrs, R.styleable.HText);

        if (textId != 0) {
            setText(stringProvider.resolve(textId));
        }

        // -1 is the absent marker for the HText font index. Any other value goes to
        // FontUtils.fontPath, and the asset at the path it returns becomes the typeface.
        int fontIndex = ta_holi.getInteger(0, -1);
        if (fontIndex != -1) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.fontPath(fontIndex));
            setTypeface(typeface);
        }

        // Both arrays are recycled only after every read from them, because a TypedArray must not
        // be read once recycled.
        ta.recycle();
        ta_holi.recycle();

        int build = 36;
        // Runs last, so it overrides any text resolved above. The view shows "36" and "PRODUCTION"
        // on two lines.
        setText(build + "\nPRODUCTION");
    }
}
