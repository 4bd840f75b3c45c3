/*
 * An EditText that, when built with attributes, looks up android:text and android:hint resource
 * references through a StringResolver. It also applies an optional asset font chosen by the HText
 * attribute at index 0. Text, hint and font are each applied only when their attribute is present.
 * The Context-only constructor skips all of them and leaves stringProvider null.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.FontUtils;

public class HEditTextView extends EditText {

    BonjourApplication application;

    StringResolver stringProvider;

    public HEditTextView(Context context) {
        super(context);
    }

    public HEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public HEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public HEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        stringProvider = StringResolverFactory.create(context);

        int[] attrsArray = new int[]{
                android.R.attr.text,
                android.R.attr.hint,
        };
        // Values come back in attrsArray order, so index 0 holds the text and index 1 the hint.
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        int textId = ta.getResourceId(0, 0);
        // 0 marks a hint that is absent or given as a literal string rather than a resource
        // reference.
        int hintId = ta.getResourceId(1, 0);

        TypedArray ta_holi = context.obtainStyledAttributes(attrs, R.styleable.HText);

        if (textId != 0) {
            setText(stringProvider.resolve(textId));
        }

        if (hintId != 0) {
            Log.d("HINT", "HINT " + hintId);
            // Replaces the hint the EditText parent already set from the same attribute with the
            // resolver's string.
            setHint(stringProvider.resolve(hintId));
        }

        // -1 is the absent marker. Other values are mapped by FontUtils.fontPath to the font asset
        // that is loaded.
        int fontIndex = ta_holi.getInteger(0, -1);
        if (fontIndex != -1) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.fontPath(fontIndex));
            setTypeface(typeface);
        }

        // Recycled only after the last read from either array.
        ta.recycle();
        ta_holi.recycle();
    }
}
