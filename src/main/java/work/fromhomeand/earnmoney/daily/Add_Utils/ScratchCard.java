/*
 * Holds a cover bitmap the size of the view, painted from scratchDrawable and drawn over the
 * view's own content. A down event starts a path. Each move extends the path, strokes it with a
 * CLEAR paint onto the cover and reports the share of fully transparent pixels. reset rebuilds the
 * bitmap, canvas and pixel buffer on a size change or a new drawable.
 */
package work.fromhomeand.earnmoney.daily.Add_Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cover over whatever lies behind this view. Touch moves scratch the cover away along the
 * finger's path, and after every move the listener gets the part of the cover that is gone,
 * from 0 to 1.
 */
public class ScratchCard extends View {
    public Drawable scratchDrawable;
    public OnScratchListener onScratchListener;
    public Bitmap coverBitmap;
    public Canvas coverCanvas;
    // The cover's pixels, read back after every move; sized with the cover.
    public int[] pixels;
    public final Path scratchPath = new Path();
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 30dp, e.g. 60 pixels at density 2; round caps and joins avoid gaps at
        // turns.
        erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        // CLEAR makes the touched pixels fully transparent, which is what getScratchedRatio
        // counts.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        reset();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        onScratchListener = listener;
    }

    // Puts the whole cover back and forgets the scratched path.
    public void reset() {
        scratchPath.reset();
        // Before layout the size is 0, so nothing is built and touches are ignored until
        // onSizeChanged calls this again.
        if (getWidth() > 0 && getHeight() > 0) {
            coverBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
            // One int per pixel, e.g. 300x200 gives 60000 entries, the size getPixels fills.
            pixels = new int[getWidth() * getHeight()];
            if (scratchDrawable != null) {
                scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
                scratchDrawable.draw(coverCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size rebuilds the cover, so any earlier scratching is lost.
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coverCanvas == null) {
            // Returning false while there is no cover declines the gesture, so its later moves are
            // not delivered.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scratchPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                scratchPath.lineTo(event.getX(), event.getY());
                // The whole path since the last reset is stroked again on each move; clearing
                // pixels that are already clear changes nothing.
                coverCanvas.drawPath(scratchPath, erasePaint);
                invalidate();
                if (onScratchListener != null) {
                    onScratchListener.onScratch(this, getScratchedRatio());
                }
                break;
            default:
                break;
        }
        return true;
    }

    // The share of cover pixels that are fully transparent now.
    public float getScratchedRatio() {
        int width = coverBitmap.getWidth();
        int height = coverBitmap.getHeight();
        coverBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int cleared = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                cleared++;
            }
        }
        // E.g. 15000 clear pixels out of 60000 give 0.25; pixels the drawable itself left
        // transparent also count.
        return (float) cleared / pixels.length;
    }

    public interface OnScratchListener {
        /**
         * visiblePercent is the ratio from 0 to 1, not a percentage.
         */
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }
}
