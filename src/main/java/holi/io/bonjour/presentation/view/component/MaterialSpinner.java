package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Spinner whose shown item takes the font given by setTypeface. While no item is selected (no
 * items yet), it shows its prompt (android:prompt) as a hint in the hint colour.
 */
public class MaterialSpinner extends Spinner {

    Typeface typeface;

    final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hintPaint.setColor(Color.GRAY);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        // The hint is drawn in onDraw, which a ViewGroup skips unless told otherwise.
        setWillNotDraw(false);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        hintPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setHintColor(int hintColor) {
        hintPaint.setColor(hintColor);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The shown item is the spinner's child view, made anew by the adapter on each change.
        if (typeface != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(typeface);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence hint = getPrompt();
        if (getSelectedItemPosition() == INVALID_POSITION && hint != null) {
            Paint.FontMetrics metrics = hintPaint.getFontMetrics();
            float baseline = (getHeight() - metrics.ascent - metrics.descent) / 2f;
            canvas.drawText(hint.toString(), getPaddingLeft(), baseline, hintPaint);
        }
    }
}
