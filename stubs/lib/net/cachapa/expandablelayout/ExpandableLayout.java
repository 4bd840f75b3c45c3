// Stand-in for the cachapa ExpandableLayout library's ExpandableLayout, written from the app's
// calls: a FrameLayout that starts collapsed (no height) and shows its children when expanded.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Expands when collapsed, collapses when expanded. */
    public void toggle() {
        expanded = !expanded;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (expanded) {
            super.dispatchDraw(canvas);
        }
    }
}
