/*
 * A RelativeLayout that paints a left-anchored bar in its color across percent of its width,
 * behind its children. It also passes the bar's right edge in pixels, with the color, to each
 * direct child that is a ProgressTarget. setPercent and setColor both push to the children and
 * request a redraw.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeHorizontalLayoutProgress extends RelativeLayout {

    /**
     * A fraction of the width; for example, 0.25 on a 400px-wide layout gives a 100px bar.
     */
    float percent = 0f;
    int color;

    public RelativeHorizontalLayoutProgress(Context context) {
        super(context);
    }

    public RelativeHorizontalLayoutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeHorizontalLayoutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercent(float percent) {

        this.percent = percent;
        // Uses the current width, so before layout every child gets position 0.
        int count = getChildCount();
        for(int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            if(v instanceof ProgressTarget) {
                ((ProgressTarget) v).updateProgress((int) (getWidth() * percent), color);
            }
        }
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(color);

        // Drawn before super.dispatchDraw so the children appear on top of the bar.
        canvas.drawRect(new Rect(0, 0, (int) (getWidth() * percent), getHeight()), p);
        super.dispatchDraw(canvas);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Re-pushes the current percent so the children pick up the new color.
        setPercent(percent);
        invalidate();
    }
}
