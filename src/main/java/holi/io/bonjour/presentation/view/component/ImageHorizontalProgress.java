/*
 * An ImageView that shows a horizontal progress split. Left of the split, the image is tinted
 * white over a fill of the current colour. Right of it, the image is tinted that colour over
 * white. updateProgress turns a touch x-coordinate into a fraction from 0 to 1 and stores the
 * colour, and onDraw reads both.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageHorizontalProgress extends ImageView implements ProgressTarget {

    int color;
    /**
     * Fraction of the width. It stays within 0 to 1 when set through updateProgress, but
     * setProgress stores any value.
     */
    float progress = 0.0f;

    public ImageHorizontalProgress(Context context) {
        super(context);
    }

    public ImageHorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Neither setter invalidates, so the view repaints with the new value only on its next draw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void updateProgress(int touchX, int color) {
        this.color = color;
        int l = getLeft();
        int w = getWidth();

        // getLeft is relative to the parent, so touchX must be in the parent's coordinates. With
        // left 100 and width 200, touchX 150 gives 50 / 200 = 0.25, touchX 50 gives 0 and touchX
        // 400 gives 1. With width 0 and diff 0, progress keeps its old value.
        int diff = touchX - l;
        if (diff < 0) {
            progress = 0.0f;
        } else if (diff > w) {
            progress = 1.0f;
        } else {
            if (w > 0) {
                progress = diff / ((float) w);
            }
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = this.color;

        Paint paint = new Paint();
        paint.setColor(color);

        // Each pass is wrapped in save and restore so its clip does not narrow the next pass. The
        // split falls at (int) (width * progress), for example x = 50 for width 200 and progress
        // 0.25.
        canvas.save();

        // ImageView.setColorFilter(int) tints with SRC_ATOP, so the image's opaque pixels take the
        // filter colour.
        setColorFilter(0xFFFFFFFF);

        canvas.clipRect(new Rect(0, 0, (int) (getWidth() * progress), getHeight()));
        canvas.drawRect(new Rect(0, 0, (int) (getWidth() * progress), getHeight()), paint);
        super.onDraw(canvas);

        canvas.restore();
        canvas.save();

        // reverse
        setColorFilter(color);
        // Second pass covers the rest of the width, from the split to the right edge.
        canvas.clipRect(new Rect((int) (getWidth() * progress), 0, getWidth(), getHeight()));
        paint.setColor(0xFFFFFFFF); // white
        canvas.drawRect(new Rect((int) (getWidth() * progress), 0, getWidth(), getHeight()), paint);
        super.onDraw(canvas);

        canvas.restore();
    }
}
