/*
 * A LinearLayout that paints two horizontal separator lines across its full width, one above and
 * one below its vertical centre. The lines are drawn before the children, so the children paint
 * over them. The line colour comes from the SeparatorLine attributes or setLineColor.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.util.DimensionUtils;

public class HourLinearLayout extends LinearLayout {

    /**
     * Colour int for both lines. With the Context-only constructor it stays 0, which is fully
     * transparent, so the lines do not show until setLineColor is called.
     */
    int lineColor;

    public HourLinearLayout(Context context) {
        super(context);
    }

    public HourLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public HourLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public HourLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.SeparatorLine);
        // Falls back to colorHoliRed when the SeparatorLine colour attribute is unset.
        lineColor = ty.getColor(0, context.getResources().getColor(R.color.colorHoliRed));
        ty.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        int thickness = DimensionUtils.toPixels(getContext(), 1.0F);
        int margin = DimensionUtils.toPixels(getContext(), 32.0F);
        // Lines sit margin away from the centre y = h / 2, each thickness tall and growing toward
        // the centre. With h = 200, margin 64 and thickness 2, r1 spans y 162 to 164 and r2 spans
        // 36 to 38.
        int y = h / 2;

        RectF r1 = new RectF(0, y + margin - thickness, w, y + margin);
        RectF r2 = new RectF(0, y - margin, w, y - margin + thickness);

        Paint paint = new Paint();
        paint.setColor(lineColor);

        canvas.drawRect(r1, paint);
        canvas.drawRect(r2, paint);

        // Called after the lines are drawn, so the children cover them wherever they overlap.
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Does not invalidate, so the new colour appears on the next draw.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
