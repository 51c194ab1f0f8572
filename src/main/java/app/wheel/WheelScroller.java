/*
 * Drives wheel scrolling: a GestureDetector turns flings into Scroller motion, and a Handler steps
 * the Scroller through repeated messages, passing each pixel change to the wheel through the
 * callback. Message 0 marks the main scroll and message 1 the settling scroll. When phase 0 ends,
 * finishScrolling scrolls away the wheel's leftover offset and switches to phase 1, whose end
 * notifies scroll listeners and clears state. The callback must be a WheelView.ScrollingListener,
 * since every use casts it.
 */
package app.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public class WheelScroller
{
    /**
     * Last Scroller Y read; reset to 0 whenever a new scroll starts from Y 0, so the first delta
     * is measured from there.
     */
    public int lastScrollOffset;
    public GestureDetector gestureDetector;
    public ScrollCallback scrollCallback;
    public boolean isScrolling;
    public Scroller scroller;
    public float lastTouchY;
    public Context mContext;
    public Handler scrollHandler = new Handler()
    {
        public void handleMessage(final Message message) {
            WheelScroller.this.scroller.computeScrollOffset();
            final int currY = WheelScroller.this.scroller.getCurrY();
            // Delta is previous minus current: moving from 0 to 30 passes -30 to onScroll.
            final int delta = WheelScroller.this.lastScrollOffset - currY;
            WheelScroller.this.lastScrollOffset = currY;
            if (delta != 0) {
                ((WheelView.ScrollingListener) scrollCallback).onScroll(delta);
            }
            // Being within one pixel of the target counts as finished.
            if (Math.abs(currY - WheelScroller.this.scroller.getFinalY()) < 1) {
                WheelScroller.this.scroller.forceFinished(true);
            }
            // While the Scroller runs, the same message is posted again, so the animation advances
            // once per pass through the message queue.
            if (!WheelScroller.this.scroller.isFinished()) {
                WheelScroller.this.scrollHandler.sendEmptyMessage(message.what);
            }
            else if (message.what == 0) {
                WheelScroller.this.finishScrolling();
            }
            else if (isScrolling) {
                WheelView.ScrollingListener listener = (WheelView.ScrollingListener) scrollCallback;
                WheelView wheelView = listener.wheelView;
                if (wheelView.isScrollingPerformed) {
                    for (OnWheelScrollListener onWheelScrollListener : wheelView.scrollingListeners)
                        onWheelScrollListener.onScrollingFinished(wheelView);
                    listener.wheelView.isScrollingPerformed = false;
                }
                wheelView.scrollingOffset = 0;
                wheelView.invalidate();
                isScrolling = false;
            }
        }
    };
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
            WheelScroller.this.lastScrollOffset = 0;
            // Velocity is negated and the fling starts at Y 0 with unbounded Y limits, so only
            // deceleration stops it.
            final int velocity = (int)(-velocityY);
            WheelScroller.this.scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            WheelScroller.this.scheduleMessage(0);
            return true;
        }
        
        public boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
            return true;
        }
    };
    
    public WheelScroller(final Context mContext, final ScrollCallback scrollCallback) {
        this.gestureDetector = new GestureDetector(mContext, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(mContext);
        this.scrollCallback = scrollCallback;
        this.mContext = mContext;
    }
    
    /**
     * Notifies listeners only on the first call of a scroll; later calls do nothing until phase 1
     * ends.
     */
    public final void startScrolling() {
        if (!this.isScrolling) {
            this.isScrolling = true;
            final WheelView wheelView = ((WheelView.ScrollingListener)this.scrollCallback).wheelView;
            wheelView.isScrollingPerformed = true;
            for (final OnWheelScrollListener onWheelScrollListener : wheelView.scrollingListeners) {
                onWheelScrollListener.onScrollingStarted(wheelView);
            }
        }
    }
    
    public void finishScrolling() {
        final WheelView.ScrollingListener listener = (WheelView.ScrollingListener)this.scrollCallback;
        // An offset of one pixel or less is left as it is; a larger one is scrolled by its own
        // size.
        if (Math.abs(listener.wheelView.scrollingOffset) > 1) {
            final WheelView wheelView = listener.wheelView;
            wheelView.scroller.smoothScroll(wheelView.scrollingOffset, 0);
        }
        // Replaces any pending message 0 with message 1, so the running animation continues under
        // the settling phase.
        this.scheduleMessage(1);
    }
    
    public void scheduleMessage(final int message) {
        // Clearing both message kinds first keeps a single message loop stepping the shared
        // Scroller.
        this.scrollHandler.removeMessages(0);
        this.scrollHandler.removeMessages(1);
        this.scrollHandler.sendEmptyMessage(message);
    }
    
    public void smoothScroll(final int distance, int time) {
        this.scroller.forceFinished(true);
        this.lastScrollOffset = 0;
        if (time == 0) {
            time = 400;
        }
        this.scroller.startScroll(0, 0, 0, distance, time);
        this.scheduleMessage(0);
        this.startScrolling();
    }
    
    public interface ScrollCallback {
    }
}
