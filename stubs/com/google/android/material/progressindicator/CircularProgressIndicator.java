/**
 * Stand-in for Material Components' CircularProgressIndicator: a determinate ProgressBar (max 100
 * unless set) drawn as a ring, the arc for the progress in the indicator colour over a faint track.
 */
package com.google.android.material.progressindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int indicatorColor;
    private ValueAnimator animator;
    private float shownFraction;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        // No framework progress style: determinate, with no drawables of its own.
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Defaults to the theme's accent colour, where the library class defaults to its primary
        // colour; no layout attribute such as indicatorColor or indicatorSize is read.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        indicatorColor = a.getColor(0, Color.BLUE);
        a.recycle();
    }

    /** Sets the progress; when animated the arc sweeps from where it is to the new value. */
    public void setProgressCompat(int progress, boolean animated) {
        float from = currentFraction();
        setProgress(progress);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animated && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(from, fraction());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shownFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
        invalidate();
    }

    /** The first colour is the arc's colour. */
    public void setIndicatorColor(int... indicatorColors) {
        // Only the first colour is kept; the library class cycles several colours in its
        // indeterminate animation, which this stub never draws.
        if (indicatorColors.length > 0) {
            indicatorColor = indicatorColors[0];
            invalidate();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = 4 * density;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setStrokeWidth(stroke);
        paint.setColor(indicatorColor);
        paint.setAlpha(Color.alpha(indicatorColor) / 4);
        canvas.drawOval(oval, paint);
        paint.setColor(indicatorColor);
        // Always the determinate arc, even when indeterminate, unlike the library's spinning arc.
        canvas.drawArc(oval, -90, 360 * currentFraction(), false, paint);
    }

    private float currentFraction() {
        return animator != null && animator.isRunning() ? shownFraction : fraction();
    }

    private float fraction() {
        int range = getMax() - getMin();
        return range <= 0 ? 0 : (float) (getProgress() - getMin()) / range;
    }
}
