// Stand-in for com.dinuscxj.progressbar.CircleProgressBar (dinuscxj CircleProgressBar, line style): a ring of
// lineCount ticks, lineWidth long and progressStrokeWidth wide, with the ticks for progress/max in the progress colour.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    /**
     * Fixed at 100 in this stub, while the library's bar has setMax; here progress is clamped to
     * 0..100 when drawn.
     */
    private static final int MAX = 100;
    private int lineCount = 45;
    private float lineWidth;
    private float progressStrokeWidth;
    private int progressBackgroundColor = 0xfff2f2f2;
    private int progressStartColor = 0xff3f51b5;
    private int progressEndColor = 0xff3f51b5;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // The attrs are handed only to View; unlike the library, no progress-bar XML attributes
        // are read, so style, colours, widths and line count come from the field defaults and
        // setters.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 4 * density;
        progressStrokeWidth = 1 * density;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
        invalidate();
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
        invalidate();
    }

    public void setProgressStartColor(int progressStartColor) {
        this.progressStartColor = progressStartColor;
        invalidate();
    }

    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - lineWidth / 2f;
        if (radius <= 0 || lineCount <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Each tick is a dash of the ring: lineWidth deep (the stroke), progressStrokeWidth along the circle.
        float step = (float) (2 * Math.PI * radius / lineCount);
        paint.setStrokeWidth(lineWidth);
        paint.setPathEffect(new DashPathEffect(new float[]{progressStrokeWidth, Math.max(step - progressStrokeWidth, 0)}, 0));
        // Rotated so that both the ring and the colour gradient start at 12 o'clock.
        canvas.save();
        canvas.rotate(-90, cx, cy);
        paint.setShader(null);
        paint.setColor(progressBackgroundColor);
        canvas.drawArc(bounds, 0, 360, false, paint);
        float sweep = 360f * Math.min(Math.max(progress, 0), MAX) / MAX;
        paint.setShader(new SweepGradient(cx, cy, progressStartColor, progressEndColor));
        canvas.drawArc(bounds, 0, sweep, false, paint);
        canvas.restore();
    }
}
