/*
 * Scales chosen pages of a ViewPager while it scrolls, based on their horizontal distance from the
 * pager's content center: a centered page stays full size and pages farther out shrink. The
 * distance is capped at maxOffset, which is 70 dp in pixels, and sideScale sets how much a page at
 * that cap shrinks. setRatioIndex has to be called before the first scroll, because onPageScrolled
 * iterates that array on every scroll step.
 */
package holi.io.bonjour.presentation.view.component.caroussel;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.util.DimensionUtils;

public class CarouselView extends ViewPager {
    /**
     * The offset and scale belong to this carousel, set by its constructor and setRatio.
     */
    private int maxOffset;
    /**
     * Fraction taken off the scale at the capped distance: 0.3 gives a minimum scale of 0.7.
     */
    private float sideScale = 0.3f;
    /**
     * Indices into the pager's current child views, as passed to getChildAt, of the pages to
     * scale.
     */
    private int[] ratioIndices;

    public CarouselView(Context context) {
        super(context);
        sideScale = 0.3f;
        maxOffset = DimensionUtils.toPixels(context, 70.0f);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sideScale = 0.3f;
        maxOffset = DimensionUtils.toPixels(context, 70.0f);
    }

    public void setRatioIndex(int[] ratioIndices) {
        this.ratioIndices = ratioIndices;
    }

    public void setRatio(float ratio) {
        this.sideScale = ratio;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        return drawn;
    }

    // Shrinks each tracked page the farther its center is from the pager's center.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Screen x of the pager's left edge, plus the left padding, plus half the width inside the
        // padding: the content center in screen coordinates.
        int center = getViewCenterX(this) + getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        for (int index : ratioIndices) {
            View viewPort = getChildAt(index);
            if (viewPort != null) {
                // Each tracked page needs a view with id caroussel_root. That inner view is
                // scaled, not the page itself.
                View viewTransform = viewPort.findViewById(R.id.caroussel_root);
                // Screen x of the view's left edge plus half of its currently scaled width.
                int delta = (int) (viewTransform.getMeasuredWidth() * viewTransform.getScaleX() / 2) + getViewCenterX(viewTransform);
                int target = Math.abs(center - delta);
                if(target > maxOffset) {
                    target = maxOffset;
                }
                // Example with maxOffset 70 px and sideScale 0.3: a distance of 35 gives 1 -
                // 0.3*35/70 = 0.85, and any distance of 70 or more gives 0.7. The float sideScale
                // makes the division floating point.
                float scale = 1.0f - (sideScale*target/maxOffset);
                viewTransform.setScaleX(scale);
                viewTransform.setScaleY(scale);
            }
        }
    }

    /**
     * Returns the x of the view's top-left corner in screen coordinates.
     */
    private int getViewCenterX(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[0];
    }
}
