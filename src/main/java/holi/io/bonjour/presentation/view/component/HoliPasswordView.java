/*
 * A PasswordView from the passwordview library. When given attributes, it looks up android:text
 * and android:hint resource references through a StringResolver and applies an optional asset font
 * from the HText attributes. Unlike the other text views here, the Context-only constructor also
 * calls initAttributes, passing null.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.xwray.passwordview.PasswordView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.FontUtils;

public class HoliPasswordView extends PasswordView {

    StringResolver stringProvider;

    public HoliPasswordView(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public HoliPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public HoliPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the Context-only constructor, nothing is read and
        // stringProvider stays null.
        if (attrs != null) {
            stringProvider = StringResolverFactory.create(context);

            int[] attrsArray = new int[]{
                    android.R.attr.text,
                    android.R.attr.hint,
            };

            TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
            int textId = ta.getResourceId(0, 0);
            // Index 1 follows attrsArray order. 0 means no hint resource was referenced, and the
            // hint is then left as the parent set it.
            int hintId = ta.getResourceId(1, 0);

            TypedArray ta_holi = context.obtainStyledAttributes(attrs, R.styleable.HText);

            if (textId != 0) {
                setText(stringProvider.resolve(textId));
            }

            if (hintId != 0) {
                Log.d("HINT", "HINT " + hintId);
                setHint(stringProvider.resolve(hintId));
            }

            // -1 is the default when the HText font index is unset. Other values are passed to
            // FontUtils.fontPath to find the asset.
            int fontIndex = ta_holi.getInteger(0, -1);
            if (fontIndex != -1) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.fontPath(fontIndex));
                setTypeface(typeface);
            }

            ta.recycle();
            // Recycled only after every read from both arrays.
            ta_holi.recycle();
        }
    }


}
