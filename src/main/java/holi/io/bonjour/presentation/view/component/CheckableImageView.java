/*
 * An ImageView that implements Checkable by swapping between a checked and an unchecked drawable.
 * Both drawables and the initial flag come from the CheckableImageView styleable or from
 * setCheckImg and setUncheckImg. Every state change, whether from toggle, a press or a direct
 * call, goes through setChecked, which swaps the image and then tells the listener.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import holi.io.bonjour.R;

public class CheckableImageView extends ImageView implements Checkable {
    boolean checked = false;
    Drawable checkedDrawable;
    Drawable uncheckedDrawable;
    OnCheckListener checkListener;

    /**
     * Reads no attributes, so both drawables stay null and no image shows until setCheckImg and
     * setUncheckImg supply one.
     */
    public CheckableImageView(Context context) {
        super(context);

    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView);
        checkedDrawable = a.getDrawable(0);
        uncheckedDrawable = a.getDrawable(2);

        // If only one drawable is given, it serves both states; if neither is, setImageDrawable
        // gets null and the view stays blank.
        if (checkedDrawable == null && uncheckedDrawable != null) {
            checkedDrawable = uncheckedDrawable;
        } else if (uncheckedDrawable == null && checkedDrawable != null) {
            uncheckedDrawable = checkedDrawable;
        }

        checked = a.getBoolean(1, false);
        a.recycle();
        setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
    }


    @Override
    public void setChecked(boolean checked) {
        // Equal values return early, so the listener fires only on a real change.
        if (checked != this.checked) {
            this.checked = checked;
            setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
            if (this.checkListener != null) {
                this.checkListener.onCheckChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * to change checked image
     */
    public void setCheckImg(int resId) {
        // The new image shows at once only while checked; otherwise it appears on the next switch
        // to checked.
        checkedDrawable = getResources().getDrawable(resId);
        if (checked) {
            setImageDrawable(checkedDrawable);
        }
    }

    public void setUncheckImg(int resId) {
        uncheckedDrawable = getResources().getDrawable(resId);
        if (!checked) {
            setImageDrawable(uncheckedDrawable);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state flips on the press itself, before the superclass sees the event, so the check
        // listener runs before any click listener, which fires on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setChecked(!checked);
        }
        return super.onTouchEvent(event);
    }

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnCheckListener {
        void onCheckChanged(View view, boolean checked);
    }
}
