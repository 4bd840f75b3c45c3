/*
 * The ring is a red stroke 4 dp wide; setProgress stores a clamped value and asks for a redraw,
 * and onDraw turns that value into an arc inside the largest centred square.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import holi.io.bonjour.R;

/**
 * Image with a progress ring drawn round it: the ring runs clockwise from the top over progress
 * percent of the circle (0 draws nothing, 100 the whole circle).
 */
public class ImageProgressView extends ImageView {

    int progress = 0;
    final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF ringBounds = new RectF();

    public ImageProgressView(Context context) {
        super(context);
        init();
    }

    public ImageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels: density 2 gives an 8 pixel stroke.
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorHoliRed));
    }

    /**
     * Percent of the ring to draw, 0 to 100; the view is redrawn.
     */
    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // postInvalidate instead of invalidate, so the call also works off the main thread.
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            // Half the stroke lies outside the path, so the oval is pulled in by that much to keep
            // the ring inside the view.
            float inset = ringPaint.getStrokeWidth() / 2;
            float size = Math.min(getWidth(), getHeight());
            // Centres a square of the shorter side: a 200x100 view with an 8 px stroke gives the
            // oval 54,4 to 146,96.
            float left = (getWidth() - size) / 2 + inset;
            float top = (getHeight() - size) / 2 + inset;
            ringBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
            // Starts at -90 degrees, the top; progress 25 sweeps 90 degrees.
            canvas.drawArc(ringBounds, -90, 360f * progress / 100, false, ringPaint);
        }
    }
}
