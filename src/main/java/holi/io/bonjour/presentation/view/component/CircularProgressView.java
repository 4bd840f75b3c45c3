/*
 * Draws a ring, an arc over it, a center dot and an optional cancel or validation icon chosen by
 * state. In determinate mode the arc sweeps animatedProgress over maxProgress of a turn, and
 * progressAnimator glides it toward each setProgress value. In indeterminate mode, sweep sets from
 * createSweepSet are chained into a repeating cycle that moves and stretches the arc. Attributes
 * give the starting values; setters refresh paint or bounds and invalidate, and onDraw reads the
 * shared fields each frame. startLoading runs a timed fill from a worker thread through a
 * main-thread Handler; reaching maxProgress restores a saved state and may show or animate the
 * dot.
 */
package holi.io.bonjour.presentation.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CircularProgressView is a View that displays progress in a circle.
 */
public class CircularProgressView extends View {

    private boolean indeterminate;
    private boolean autoStart;
    private float startAngle;
    private int thickness;
    private int color;


    /**
     * Milliseconds. animDuration covers one whole indeterminate cycle of animSteps steps,
     * swoopDuration the determinate start rotation, and syncDuration each determinate progress
     * glide.
     */
    private int animDuration;
    private int swoopDuration;
    private int syncDuration;
    private int animSteps;
    // 1: no icon, 2: set when the mode is applied, 3: cancel icon, 4: validation icon
    int state = 1;
    int lastState = state;
    /**
     * progress is the target; animatedProgress is the value onDraw shows while the glide moves
     * toward it.
     */
    private float progress;
    private float maxProgress;
    /**
     * Indeterminate geometry in degrees: currentAngle is the arc start, swoopAngle an extra turn
     * added to it, and sweepAngle the arc length.
     */
    private float swoopAngle;
    private float sweepAngle;
    private float currentAngle;
    private float animatedProgress;

    private AnimatorSet indeterminateSet;
    private ValueAnimator rotateAnimator;
    private ValueAnimator progressAnimator;
    private List<ProgressListener> listeners;
    private RectF arcBounds;
    private Paint paint;
    /**
     * Side of the square drawing area in pixels, set by onMeasure and onSizeChanged.
     */
    private int size = 0;
    boolean fill = false;
    /**
     * Set by startLoading; when true, reaching maxProgress in setProgress enables the selected
     * dot.
     */
    boolean fillOnStart = false;
    /**
     * While set and started is false, onDraw paints the filled disc and switches the ring from
     * colorHoliGrey to colorHoliRed.
     */
    boolean fillSelected = false;
    boolean defaultApplied = false;
    /**
     * Radius of the dot drawn in every frame. It starts at 0, so no dot shows until setDef,
     * setProgress or SweepAnimation sets it.
     */
    int dotRadius;
    int dotColor;

    /**
     * Worker thread and handler of the current startLoading run, kept so that a new run can stop
     * the old one.
     */
    Thread loadingThread;
    Handler loadingHandler;
    /**
     * Mirrors the View activated flag; setProgress reads it to decide whether the dot grows in
     * with an animation.
     */
    boolean activated = false;

    public CircularProgressView(Context context) {
        super(context);
        init(null, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        this.activated = activated;
    }

    /**
     * setDef(true) enables the selected dot with a radius of a third of the current width (width
     * 90 gives 30) each time it is called. Once any call with false sets defaultApplied, later
     * calls change nothing.
     */
    public void setDef(boolean def) {
        if (!defaultApplied && def) {
            fillSelected = true;
            dotRadius = getWidth() / 3;
            dotColor = getResources().getColor(R.color.colorHoliRed);
        } else {
            defaultApplied = true;
        }

    }

    public void setFill(boolean fill) {
        if (fill != this.fill) {
            this.fill = fill;
            invalidate();
        }
    }

    public void setFillSelect(boolean fillSelect) {
        this.fillSelected = fillSelect;
        invalidate();
    }

    protected void init(AttributeSet attrs, int defStyle) {
        listeners = new ArrayList<>();

        // Load attributes
        readAttributes(attrs, defStyle);

        // Set up the arc paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updatePaint();

        arcBounds = new RectF();
    }

    /**
     * Redraws only on a change; onDraw draws an icon only for 3 and 4.
     */
    public void setState(int state) {
        if (state != this.state) {
            this.state = state;
            invalidate();
        }
    }

    /**
     * Indices follow R.styleable.CircularProgressView. Each value falls back to a resource
     * default.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyle, 0);
        final Resources res = getResources();

        progress = a.getFloat(10, res
                .getInteger(R.integer.cpv_default_progress));
        maxProgress = a.getFloat(9, res
                .getInteger(R.integer.cpv_default_max_progress));
        thickness = a.getDimensionPixelSize(12, res
                .getDimensionPixelSize(R.dimen.cpv_default_thickness));
        indeterminate = a.getBoolean(8, res
                .getBoolean(R.bool.cpv_default_is_indeterminate));
        autoStart = a.getBoolean(0, res
                .getBoolean(R.bool.cpv_default_anim_autostart));
        startAngle = a.getFloat(11, res
                .getInteger(R.integer.cpv_default_start_angle));
        currentAngle = startAngle;

        Log.d("TICKNESS", "TICKNESS " + thickness);

        fill = a.getBoolean(6, false);

        dotColor = a.getColor(7, res.getColor(R.color.colorHoliRed));

        // Falls back to the theme's colorAccent when no color is set
        int defaultColorAttr = getContext().getResources().getIdentifier(
                "colorAccent",
                "attr",
                getContext().getPackageName());
        // An explicit color attribute always wins. Otherwise getIdentifier returns 0 when the app
        // declares no colorAccent attribute, which moves the search on to the platform accent on
        // API 21 and later, and finally to cpv_default_color.
        if (a.hasValue(5)) {
            color = a.getColor(5,
                    res.getColor(R.color.cpv_default_color));
        } else if (defaultColorAttr != 0) {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(defaultColorAttr, typedValue, true);
            color = typedValue.data;
        } else if (Build.VERSION.SDK_INT >= 21) {
            //Use accent color if in material design
            TypedArray materialArray = getContext()
                    .obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            color = materialArray.getColor(0,
                    res.getColor(R.color.cpv_default_color));
            materialArray.recycle();
        } else {
            color = res.getColor(R.color.cpv_default_color);
        }

        animDuration = a.getInteger(1, res
                .getInteger(R.integer.cpv_default_anim_duration));
        swoopDuration = a.getInteger(3, res
                .getInteger(R.integer.cpv_default_anim_swoop_duration));
        syncDuration = a.getInteger(4, res
                .getInteger(R.integer.cpv_default_anim_sync_duration));
        animSteps = a.getInteger(2, res
                .getInteger(R.integer.cpv_default_anim_steps));

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Worked: measured 200x150 with 10 px padding on each side leaves 180x130, so size is 130
        // and the view sets 150x150, a square.
        int xPad = getPaddingLeft() + getPaddingRight();
        int yPad = getPaddingTop() + getPaddingBottom();

        int width = getMeasuredWidth() - xPad;
        int height = getMeasuredHeight() - yPad;

        size = (width >= height ? height : width);
        setMeasuredDimension(size + xPad, size + yPad);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Here size is the smaller full side with padding included, unlike in onMeasure.
        size = (w >= h ? h : w);
        updateBounds();
    }

    private void updateBounds() {
        // The arc rectangle is inset by a full thickness inside the padding; with size 100, no
        // padding and thickness 4 it spans (4,4) to (96,96).
        int left = getPaddingLeft() + thickness;
        int top = getPaddingTop() + thickness;
        int right = size - getPaddingLeft() - thickness;
        int bottom = size - getPaddingTop() - thickness;
        arcBounds.set(left, top, right, bottom);
    }

    private void updatePaint() {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();


        // started becomes true on the first determinate setProgress and nothing here sets it back,
        // so from then on this disc is not drawn. Its radius leaves a 2 dp gap inside the ring.
        if (fillSelected && !started) {
            Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStrokeWidth(thickness - 1);
            dotPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(width / 2, height / 2, (size / 2) - thickness - DimensionUtils.dpToPx(getContext(), 2f), dotPaint);
        }


        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(getResources().getColor(fillSelected && !started ? R.color.colorHoliRed : R.color.colorHoliGrey));
        circlePaint.setStrokeWidth(thickness - 1);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2, height / 2, (size / 2) - thickness, circlePaint);

        if (state != 1) {

            if (state == 3) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_cancel);
                canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2), (height / 2) - (bitmap.getHeight() / 2), null);
            } else if (state == 4) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_validation);
                canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2), (height / 2) - (bitmap.getHeight() / 2), null);
            }

        }


        // Worked: with maxProgress 100 and a shown value of 30 the arc sweeps 30 / 100 * 360 = 108
        // degrees. Edit mode draws progress directly, so a layout preview shows the set value with
        // no glide.
        float arcSweep = (isInEditMode() ? progress : animatedProgress) / maxProgress * 360;

        if (!indeterminate) {
            canvas.drawArc(arcBounds, currentAngle, arcSweep, false, paint);
        } else {
            // The indeterminate arc starts at currentAngle plus swoopAngle and spans sweepAngle;
            // createSweepSet drives all three.
            canvas.drawArc(arcBounds, currentAngle + swoopAngle, sweepAngle, false, paint);
        }


        // Drawn every frame at dotRadius; a radius of 0 shows nothing.
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xffff0000);
        dotPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, dotRadius, dotPaint);

    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        applyIndeterminate(indeterminate, false);
    }

    /**
     * Animations restart only when the mode is unchanged or skipAnimation is true, so a mode
     * switch through setIndeterminate alone does not restart them. state is forced to 2 either
     * way, and listeners get onFinished with the new mode only on a real switch.
     */
    public void applyIndeterminate(boolean indeterminate, boolean skipAnimation) {
        boolean wasIndeterminate = this.indeterminate;
        boolean isReset = this.indeterminate == indeterminate;
        this.indeterminate = indeterminate;
        state = 2;
        if (isReset || skipAnimation) {
            startAnimations();
        }
        if (wasIndeterminate != indeterminate) {
            for (ProgressListener l : listeners) {
                l.onFinished(indeterminate);
            }
        }
    }

    public int getThickness() {
        return thickness;
    }

    /**
     * Thickness sets both the stroke width and the inset of the arc rectangle, so paint and bounds
     * are both refreshed.
     */
    public void setThickness(int width) {
        thickness = width;
        updatePaint();
        updateBounds();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
        invalidate();
    }

    /**
     * @return the max progress that should be represented by a full circle
     */
    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * @param maxProgress the value that should be used as the max progress & represented by a full
     *                    circle
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * @return the current progress marked by the arc
     */
    public float getProgress() {
        return progress;
    }

    /**
     * @param progress the value to use as the current progress marked by the arc
     */
    public void setProgress(float progress) {
        this.progress = progress;

        // The equality is exact: startLoading's steps of 10 reach a maxProgress of 100 on the
        // tenth step. The state saved by startLoading then returns, and with fillOnStart the dot
        // is set to a third of the width. If that state is 4 and the view is activated,
        // SweepAnimation regrows the dot from 0 to that radius.
        if (progress == maxProgress) {
            state = lastState;
            if (fillOnStart) {
                fillSelected = true;
                dotRadius = getWidth() / 3;
                dotColor = getResources().getColor(R.color.colorHoliRed);
            }
            if (state == 4 && fillOnStart && activated) {
                SweepAnimation sAn = new SweepAnimation(0, getWidth() / 3);
                startAnimation(sAn);
            }

        }


        if (!indeterminate) {

            // A running glide is cancelled so the new one starts from the value on screen: a jump
            // from 40 to 60 while 45 shows animates 45 to 60 over syncDuration.
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = ValueAnimator.ofFloat(animatedProgress, progress);
            progressAnimator.setDuration(syncDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    animatedProgress = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            // onSeek gets the value passed to this call. Cancelling a started animator also ends
            // it, so a glide cut short by the next setProgress still reports its target.
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (ProgressListener l : listeners) {
                        l.onSeek(progress);
                    }
                }
            });

            started = true;
            progressAnimator.start();

        }



        invalidate();
        // onProgress fires at once, before the glide finishes.
        for (ProgressListener l : listeners) {
            l.onProgress(progress);
        }
    }

    public void start() {
        startAnimations();
    }

    public void startAnimations() {
        // Cancel old animations
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (indeterminateSet != null && indeterminateSet.isRunning()) {
            indeterminateSet.cancel();
        }

        // Determinate start: the arc start turns once from startAngle, slowing down over
        // swoopDuration, while the shown progress refills from 0 to progress over syncDuration.
        if (!indeterminate) {

            currentAngle = startAngle;
            rotateAnimator = ValueAnimator.ofFloat(currentAngle, currentAngle + 360);
            rotateAnimator.setDuration(swoopDuration);
            rotateAnimator.setInterpolator(new DecelerateInterpolator(2));
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    currentAngle = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            rotateAnimator.start();

            animatedProgress = 0;
            progressAnimator = ValueAnimator.ofFloat(animatedProgress, progress);
            progressAnimator.setDuration(syncDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    animatedProgress = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });

            progressAnimator.start();
        } else {
            // Each of the animSteps sweep sets plays after the previous one, and the cycle opens
            // with a 15-degree arc.
            sweepAngle = 15;
            AnimatorSet prevSet = null, nextSet;
            indeterminateSet = new AnimatorSet();

            for (int k = 0; k < animSteps; k++) {

                nextSet = createSweepSet(k);
                AnimatorSet.Builder builder = indeterminateSet.play(nextSet);
                if (prevSet != null) {
                    builder.after(prevSet);
                }
                prevSet = nextSet;
            }
            // onAnimationEnd also follows a cancel, so this flag keeps stopAnimations or a restart
            // from looping; only a natural end starts the next cycle. Each new set gets its own
            // listener and flag.
            indeterminateSet.addListener(new AnimatorListenerAdapter() {
                boolean cancelled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        startAnimations();
                    }
                }
            });
            indeterminateSet.start();
            // onStart is reported only for indeterminate starts.
            for (ProgressListener l : listeners) {
                l.onStart();
            }

        }
    }

    /**
     * Cancels and drops all three animators; the cancelled indeterminate set does not restart
     * itself because of its listener's flag.
     */
    public void stopAnimations() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;

        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;

        }
        if (indeterminateSet != null) {
            indeterminateSet.cancel();
            indeterminateSet = null;
        }
    }

    /**
     * One step in two equal phases of animDuration / animSteps / 2 ms. First the arc grows from
     * minSweep to maxSweep while swoopAngle advances; then its start moves forward by maxSweep -
     * minSweep while the sweep shrinks back. Worked with animSteps 3: maxSweep = 360 * 2 / 3 + 15
     * = 255, step 1 starts at -90 + 240 = 150, and swoopAngle runs 240 to 360 and then 360 to 480.
     * With animDuration 4000, integer division gives 4000 / 3 / 2 = 666 ms per phase.
     */
    private AnimatorSet createSweepSet(float step) {
        float minSweep = 15;
        float maxSweep = (360f * (animSteps - 1) / animSteps) + minSweep;
        float start = -90f + (step * (maxSweep - minSweep));

        ValueAnimator animator1 = ValueAnimator.ofFloat(minSweep, maxSweep);
        animator1.setDuration(animDuration / animSteps / 2);
        animator1.setInterpolator(new DecelerateInterpolator(1));
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sweepAngle = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator animator2 = ValueAnimator.ofFloat((720f * step / animSteps),
                720f * (step + .5f) / animSteps);
        animator2.setDuration(animDuration / animSteps / 2);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                swoopAngle = (float) valueAnimator.getAnimatedValue();
            }
        });

        ValueAnimator animator3 = ValueAnimator.ofFloat(start, (start + maxSweep - minSweep));
        animator3.setDuration(animDuration / animSteps / 2);
        animator3.setInterpolator(new DecelerateInterpolator(1));
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                currentAngle = (float) valueAnimator.getAnimatedValue();
                // The arc's end, currentAngle + sweepAngle, stays at start + maxSweep: the sweep
                // is maxSweep when currentAngle is start and minSweep at start + maxSweep -
                // minSweep.
                sweepAngle = maxSweep - currentAngle + start;
                invalidate();
            }
        });

        ValueAnimator animator4 = ValueAnimator.ofFloat(720f * (step + .5f) / animSteps,
                720f * (step + 1f) / animSteps);
        animator4.setDuration(animDuration / animSteps / 2);
        animator4.setInterpolator(new LinearInterpolator());
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                swoopAngle = (float) valueAnimator.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // animator1 and animator2 run together; animator3 and animator4 start together once
        // animator2 ends.
        animatorSet.play(animator1).with(animator2);
        animatorSet.play(animator3).with(animator4).after(animator2);
        return animatorSet;

    }

    /**
     * Animations start on attach only with autoStart, and detaching cancels them.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    boolean started = false;

    /**
     * Grows dotRadius linearly from from to to over 700 ms; from 0 to 30 gives 15 halfway. On the
     * last frame it calls setDef(true), which sets the radius to a third of the width unless
     * defaultApplied is set.
     */
    public class SweepAnimation extends Animation {
        private float from;
        private float to;

        public SweepAnimation(float from, float to) {
            this.from = from;
            this.to = to;
            setInterpolator(new LinearInterpolator());
            setDuration(700);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = (to - from) * interpolatedTime + from;
            dotRadius = (int) value;
            if (interpolatedTime >= 1) {
                setDef(true);
            }
            // Requests a redraw so onDraw uses the new radius on the next frame.
            postInvalidate();

        }
    }

    /**
     * Worked with maxProgress 100: after delayDisplayed ms, progress resets to 0 and the worker
     * posts +10 every 250 ms. The tenth post reaches 100 after about 2.5 s, and setProgress then
     * restores lastState.
     */
    public void startLoading(long delayDisplayed, int lastState, boolean fillOnStart) {
        setIndeterminate(false);
        this.fillOnStart = fillOnStart;
        this.lastState = lastState;
        // The previous run's thread is interrupted and everything posted to its handler is
        // dropped, including a delayed start not yet run. SystemClock.sleep keeps the interrupt
        // flag, so the worker leaves at its next loop check.
        if (loadingThread != null && loadingThread.isAlive()) {
            loadingThread.interrupt();
        }
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        loadingHandler = handler;

        handler.postDelayed(() -> {
            // The fill runs only if the view is still determinate when the delay ends; start()
            // runs either way.
            if (!isIndeterminate()) {
                setProgress(0);
                loadingThread = new Thread(() -> {
                    while (getProgress() < getMaxProgress() && !Thread.interrupted()) {
                        // setProgress runs on the main thread; the worker only sleeps and posts.
                        handler.post(() -> setProgress(getProgress() + 10));
                        SystemClock.sleep(250);
                    }
                });
                loadingThread.start();
            }
            start();

        }, delayDisplayed);

    }


}
