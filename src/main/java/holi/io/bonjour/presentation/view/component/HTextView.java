/*
 * A TextView that, when built with attributes, looks up an android:text resource reference through
 * a StringResolver and applies an optional asset font from the HText attributes. The three
 * attribute constructors run initAttributes. The Context-only one does not, so it keeps the
 * default typeface and a null stringProvider.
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

public class HTextView extends TextView {

    BonjourApplication application;

    StringResolver stringProvider;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        stringProvider = StringResolverFactory.create(context);

        int[] attrsArray = new int[]{
                android.R.attr.text,
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // 0 when android:text is absent or a literal string, and then the text the TextView parent
        // set is kept.
        int textId = ta.getResourceId(0, 0);

        TypedArray ta_holi = context.obtainStyledAttributes(attrs, R.styleable.HText);

        if (textId != 0) {
            setText(stringProvider.resolve(textId));
        }

        // -1 means no font was chosen. Other values pick an asset through FontUtils.fontPath.
        int fontIndex = ta_holi.getInteger(0, -1);
        if (fontIndex != -1) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.fontPath(fontIndex));
            setTypeface(typeface);
        }

        // Both arrays are recycled after all reads are done.
        ta.recycle();
        ta_holi.recycle();
    }
}
