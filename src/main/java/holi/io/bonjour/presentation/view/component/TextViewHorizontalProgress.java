/*
 * A TextView that shows progress as a two-tone split. Left of the edge, the background is its
 * color and the text is white; right of the edge, the background is white and the text takes the
 * color. As a ProgressTarget, it turns a parent pixel position into a fraction of its own width.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHorizontalProgress extends TextView implements ProgressTarget {

    float progress = 0f;
    int color;

    public TextViewHorizontalProgress(Context context) {
        super(context);
    }

    public TextViewHorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewHorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewHorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets the fraction directly, without requesting a redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void updateProgress(int position, int c) {
        color = c;
        // position is in parent coordinates; for example, left 100, width 200 and position 150
        // give 0.25, while positions outside the view's span clamp to 0 or 1.
        if(position < getLeft()) {
            progress = 0;
        } else if(position > getLeft() + getWidth()) {
            progress = 1f;
        } else {
            int val = position - getLeft();
            // With zero width, the previous progress is kept.
            if(getWidth() > 0)
                progress = (float) val / (float) getWidth();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int textColor = color;
        Paint p = new Paint();
        p.setColor(textColor);

        canvas.save();

        // Each pass sets the text color and lets super.draw paint inside the clip, so the text is
        // drawn twice, once for each half.
        setTextColor(Color.WHITE);
        canvas.clipRect(new Rect(0, 0, (int) (getWidth() * progress), getHeight()));
        canvas.drawRect(new Rect(0, 0, (int) (getWidth() * progress), getHeight()), p);
        super.draw(canvas);
        canvas.restore();

        canvas.save();

        setTextColor(textColor);

        canvas.clipRect(new Rect((int) (getWidth() * progress), 0, getWidth(), getHeight()));
        p.setColor(Color.WHITE);
        canvas.drawRect(new Rect((int) (getWidth() * progress), 0, getWidth(), getHeight()), p);
        super.draw(canvas);
        canvas.restore();
    }
}
