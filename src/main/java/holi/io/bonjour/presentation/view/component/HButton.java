/*
 * A Button that, when inflated with attributes, applies an optional asset font from the HText
 * attributes. It also replaces an android:text resource reference with the string a StringResolver
 * returns for it. Only the constructors taking an AttributeSet call initAttributes. The
 * Context-only one leaves the default text and typeface.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.FontUtils;

public class HButton extends Button {

    BonjourApplication application;

    public HButton(Context context) {
        super(context);
    }

    public HButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public HButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public HButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        int[] attrsArray = new int[] {
                android.R.attr.text,
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // 0 means no text resource was referenced, and then the text the Button parent already
        // applied from the layout is left alone.
        int textId = ta.getResourceId(0, 0);

        TypedArray ta_holi = context.obtainStyledAttributes(attrs, R.styleable.HText);
        // -1 means the HText font attribute is unset. Otherwise FontUtils.fontPath maps the index
        // to the asset that is loaded.
        int fontIndex = ta_holi.getInteger(0, -1);
        if (fontIndex != -1) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.fontPath(fontIndex));
            setTypeface(typeface);
        }

        // The resolver is a local here, made for this single lookup and not kept on the view as in
        // the other text views.
        StringResolver stringProvider = StringResolverFactory.create(context);

        if (textId != 0) {
            setText(stringProvider.resolve(textId));
        }

        // Recycled only after the last read, since a recycled TypedArray must not be read again.
        ta.recycle();
        ta_holi.recycle();
    }
}
