/**
 * Stand-in for WaveLoadingView: draws its shape (a circle) filled with water up to the progress
 * level (0 to 100) under a wave, with a border and the centre title on top.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    /** The shapes a WaveLoadingView can draw. */
    public enum ShapeType {
        /**
         * This stub offers only CIRCLE, unlike the library, whose enum also has triangle, square
         * and rectangle shapes.
         */
        CIRCLE
    }

    private static final int TITLE_COLOR = 0xFF212121;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();
    private final float density;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private String centerTitle;
    private int progressValue = 50;
    private int waveColor;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // The colour comes from the theme's colorAccent, and attrs is ignored, unlike the library
        // view, which reads its wave, border and title settings from its own XML attributes.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        waveColor = a.getColor(0, Color.BLUE);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(waveColor);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    /** The water level in percent; values outside 0 to 100 are kept to that range. */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = borderPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 2 * border) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - border;
        shapePath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            shapePath.addCircle(cx, cy, radius, Path.Direction.CW);
        }

        // Water: a back wave in half the colour's alpha, then the front wave, clipped to the shape.
        float top = cy - radius;
        float bottom = cy + radius;
        float level = bottom - (bottom - top) * progressValue / 100f;
        float amplitude = progressValue == 0 || progressValue == 100 ? 0 : radius * 0.06f;
        canvas.save();
        canvas.clipPath(shapePath);
        wavePaint.setColor(waveColor);
        wavePaint.setAlpha(Color.alpha(waveColor) / 2);
        drawWave(canvas, cx - radius, cx + radius, level, bottom, amplitude, (float) Math.PI / 2);
        wavePaint.setColor(waveColor);
        // The waves are drawn still in this stub, unlike the library view, which animates them.
        drawWave(canvas, cx - radius, cx + radius, level, bottom, amplitude, 0);
        canvas.restore();

        canvas.drawPath(shapePath, borderPaint);

        if (centerTitle != null) {
            // Dark above the water, white on it.
            titlePaint.setTextSize(size * 0.2f);
            float baseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2f;
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), level);
            titlePaint.setColor(TITLE_COLOR);
            canvas.drawText(centerTitle, cx, baseline, titlePaint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(0, level, getWidth(), getHeight());
            titlePaint.setColor(Color.WHITE);
            canvas.drawText(centerTitle, cx, baseline, titlePaint);
            canvas.restore();
        }
    }

    private void drawWave(Canvas canvas, float left, float right, float level, float bottom, float amplitude, float shift) {
        wavePath.reset();
        wavePath.moveTo(left, bottom);
        float width = right - left;
        for (float x = left; x <= right; x += 2) {
            double angle = 2 * Math.PI * (x - left) / width + shift;
            wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(right, level);
        wavePath.lineTo(right, bottom);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
