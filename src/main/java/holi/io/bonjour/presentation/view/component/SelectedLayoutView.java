/*
 * Keeps its own selected flag and, while it is set, paints a red right-triangle mark in the
 * top-right corner.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.R;

/**
 * Constraint layout with a selection badge in the top corner.
 */
public class SelectedLayoutView extends ConstraintLayout {

    boolean selected;

    public SelectedLayoutView(Context context) {
        super(context);
    }

    public SelectedLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // drawChild runs once per child, so the mark is painted before each child and only when
        // there is at least one child.
        if(selected) {
            drawSelectionMark(canvas);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    void drawSelectionMark(Canvas canvas) {

        int w = getWidth();
        // Both legs of the triangle are a third of the height; for example, 300x90 gives the
        // corners (270,0), (300,0) and (300,30).
        int h = getHeight() / 3;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.colorHoliRed));
        paint.setStyle(Paint.Style.FILL);

        Path rightTrianglePath = new Path();
        rightTrianglePath.setFillType(Path.FillType.EVEN_ODD);
        rightTrianglePath.moveTo(w - h, 0);
        rightTrianglePath.lineTo(w, 0);
        rightTrianglePath.lineTo(w, h);
        rightTrianglePath.lineTo(w - h, 0);
        rightTrianglePath.close();

        canvas.drawPath(rightTrianglePath, paint);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {

        // Redraws only on a real change; super.setSelected is not called, so View's own selected
        // state stays as it was.
        if(selected != this.selected) {
            this.selected = selected;
            invalidate();
        }
    }
}
