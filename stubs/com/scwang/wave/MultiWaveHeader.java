/**
 * Stand-in for MultiWaveHeader: a header band filled with a gradient from the start colour (top)
 * to the close colour (bottom), whose lower edge is two still waves.
 */
package com.scwang.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor;
    private int closeColor;

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads only the theme's colorPrimary and ignores attrs, unlike the library view, which
        // takes its colours and wave settings from its own XML attributes.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        startColor = a.getColor(0, Color.DKGRAY);
        closeColor = startColor;
        a.recycle();
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        paint.setShader(new LinearGradient(0, 0, 0, height, startColor, closeColor, Shader.TileMode.CLAMP));
        float amplitude = height * 0.08f;
        // The back wave half transparent, the front one opaque.
        drawWave(canvas, width, height - amplitude * 1.5f, amplitude, 1.5f, (float) Math.PI, 0x80);
        // Both waves are drawn still in this stub, unlike the library view, whose waves move.
        drawWave(canvas, width, height - amplitude, amplitude, 1f, 0, 0xFF);
    }

    private void drawWave(Canvas canvas, int width, float baseline, float amplitude, float waves, float shift, int alpha) {
        path.reset();
        path.moveTo(0, 0);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * waves * x / width + shift;
            path.lineTo(x, baseline + (float) (amplitude * Math.sin(angle)));
        }
        path.lineTo(width, 0);
        path.close();
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
    }
}
