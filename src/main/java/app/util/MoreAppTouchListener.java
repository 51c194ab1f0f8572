/*
 * Turns single taps on RecyclerView rows into opening that row's app_link with an ACTION_VIEW
 * intent. onInterceptTouchEvent first finds the row under the touch. It then asks the
 * GestureDetector whether the event completes a single tap. If so, it looks up the link in the
 * MoreAppActivity list at the row's adapter position. It never claims the touch stream.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import work.fromhomeand.earnmoney.daily.Activity.MoreAppActivity;

public class MoreAppTouchListener implements RecyclerView.OnItemTouchListener {

    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    /**
     * The listener passed in is cast to MoreAppActivity.AppClickListener on a tap, so any other
     * implementation of this interface fails with a ClassCastException at that cast.
     */
    public interface ItemClickListener {

    }

    public MoreAppTouchListener(Context context, final MoreAppTouchListener.ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report true for the up event that ends a
                // single tap. That result is the signal used to open a link.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        // Find the topmost child view under the touch point
        View childView = null;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Children are walked from last to first, so where views overlap, the one drawn on top
        // wins. Translation is added to each edge so that rows mid-animation are hit where they
        // appear; for example, a row with left 0, right 300 and translationX 50 matches x from 50
        // to 350.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; --i) {
            childView = recyclerView.getChildAt(i);
            float tX = childView.getTranslationX();
            float tY = childView.getTranslationY();
            if (x >= childView.getLeft() + tX &&
                    x <= childView.getRight() + tX &&
                    y >= childView.getTop() + tY &&
                    y <= childView.getBottom() + tY)
                break;
            else
                childView = null;
        }

        // On a single tap, open the tapped app's link
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            MoreAppActivity.AppClickListener clickListener = (MoreAppActivity.AppClickListener) listener;
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
            int position = viewHolder == null ? -1 : viewHolder.getAdapterPosition();
            try {
                // A row with no adapter position (during a list update) opens nothing.
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickListener.activity.appList.get(position).app_link)));
                }
            } catch (ActivityNotFoundException activityNotFoundException) {
                activityNotFoundException.printStackTrace();
            }
        }

        // Returning false leaves the gesture with the RecyclerView and its children, so scrolling
        // and row clicks still receive every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
