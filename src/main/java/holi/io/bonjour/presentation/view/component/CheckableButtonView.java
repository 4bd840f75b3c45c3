/*
 * A one-character toggle button whose checked flag feeds its drawable state. That state switches a
 * text ColorStateList and the stroke and fill of a two-child StateListDrawable background
 * together. The constructor reads colors, border width and the initial flag from the CheckableView
 * styleable, recolors the background children, and resolves the android:text resource through a
 * StringResolver. A press toggles the flag, and applyChecked refreshes the drawable state and may
 * tell the listener.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public class CheckableButtonView extends HButton {


    /**
     * Merged into the drawable state while checked; the text color rows and background children
     * are selected by this same attribute.
     */
    private static final int[] STATE_CHECKED = new int[]{R.attr.state_checked};
    protected boolean checked = false;
    protected OnCheckedListener listener;
    StringResolver stringResolver;

    public CheckableButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stringResolver = StringResolverFactory.create(context);

        // The default background is applied only when the layout gives none. Any background must
        // be a StateListDrawable with GradientDrawable children at 0 (checked) and 1 (unchecked),
        // or the casts below throw ClassCastException.
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackgroundResource(R.drawable.background_checkable_btn_round);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableView);

        //TEXT
        int textColorChecked = a.getColor(2, getResources().getColor(R.color.colorWhite));
        int textColorUnchecked = a.getColor(7, getResources().getColor(R.color.colorWhite));
        // ColorStateList takes the first matching row, so a checked view gets textColorChecked and
        // every other state falls to the unchecked row.
        int[][] states = new int[][]{
                new int[]{R.attr.state_checked},
                new int[]{-R.attr.state_checked}
        };
        int[] colors = new int[]{
                textColorChecked, textColorUnchecked
        };
        setTextColor(new ColorStateList(states, colors));

        checked = a.getBoolean(3, false);


        //BACKGROUND
        int bgColorChecked = a.getColor(1, getResources().getColor(R.color.colorHoliRed));
        int bgColorUnchecked = a.getColor(6, getResources().getColor(R.color.colorHoliGrey));

        int borderColorChecked = a.getColor(0, getResources().getColor(R.color.colorTransparent));
        int borderColorUnchecked = a.getColor(5, getResources().getColor(R.color.colorTransparent));
        int borderWidth = a.getDimensionPixelSize(4, 1);

        StateListDrawable background = (StateListDrawable) getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) background.getConstantState();
        Drawable[] children = dcs.getChildren();
        GradientDrawable gradientDrawableChecked = (GradientDrawable) children[0];
        GradientDrawable gradientDrawableUnchecked = (GradientDrawable) children[1];
        gradientDrawableChecked.setStroke(borderWidth, borderColorChecked);
        gradientDrawableUnchecked.setStroke(borderWidth, borderColorUnchecked);
        gradientDrawableUnchecked.setColor(bgColorUnchecked);
        gradientDrawableChecked.setColor(bgColorChecked);


        //TEXT
        TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // An inline string has no resource id, so this returns 0 and the text set by the
        // superclass stays. A string resource is resolved again through the StringResolver and
        // replaces it.
        int resId = arr.getResourceId(0, 0);
        if (resId != 0) {
            setText(stringResolver.resolve(resId));
        }
        arr.recycle();

        a.recycle();

    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        applyChecked(checked, true);
    }

    /**
     * TextView's text setters route through this overload, so at most the first character shows:
     * "Monday" becomes "M".
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text.length() > 1) {
            super.setText(text.subSequence(0, 1), type);
        } else {
            super.setText(text, type);
        }
    }

    /**
     * Does nothing when the value is unchanged, so listeners never hear repeats; refresh=false
     * updates the look without calling the listener.
     */
    public void applyChecked(boolean checked, boolean refresh) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (listener != null && refresh) {
                listener.onCheckedChanged(this, this.checked);
            }
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still sees every event for press and click handling, and then a press on
        // an enabled view flips the flag. Both branches return true, so the view consumes the
        // whole gesture even when disabled.
        super.onTouchEvent(event);
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_DOWN) {
            setChecked(!this.checked);
            return true;
        }
        return true;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so merging STATE_CHECKED has room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(drawableState, STATE_CHECKED);
        return drawableState;
    }

    public interface OnCheckedListener {
        void onCheckedChanged(View button, boolean isChecked);
    }


}
