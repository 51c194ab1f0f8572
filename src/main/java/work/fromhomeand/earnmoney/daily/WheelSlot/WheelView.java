/*
 * Shows a vertical reel of adapter items with currentItem centred. scroll() hands a distance to
 * the WheelScroller, whose steps return through ScrollingListener to doScroll. doScroll adds them
 * to scrollingOffset and moves currentItem by each item passed. onMeasure builds items around
 * currentItem to learn the item height, and onDraw rebuilds the layout to getItemsRange() and
 * translates the canvas by the offset.
 */
package work.fromhomeand.earnmoney.daily.WheelSlot;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import app.wheel.ItemRange;
import app.wheel.OnWheelChangedListener;
import app.wheel.OnWheelScrollListener;
import app.wheel.ViewRecycler;
import app.wheel.WheelScroller;
import app.wheel.adapter.WheelAdapter;

/**
 * The slot machine's reel: a column of the adapter's items, turned by scroll(). The items sit in
 * a LinearLayout that this view measures, lays out and draws itself, shifted by scrollingOffset.
 * Items that leave the visible range go to the ViewRecycler and come back as convert views.
 */
public class WheelView extends View {
    public int currentItem = 0;
    public int visibleItems = 5;
    /**
     * Pixels per item; it stays 0 until onMeasure reads the first child, and getItemHeight falls
     * back while it is 0.
     */
    public int itemHeight = 0;
    public boolean isCyclic = false;
    public boolean isScrollingPerformed;
    /**
     * Pixels the column is pushed down from rest on currentItem; a positive offset shows earlier
     * items above it, a negative one later items below.
     */
    public int scrollingOffset;
    /**
     * Adapter index of the layout's child 0, kept unwrapped, so on a cyclic wheel it can be
     * negative.
     */
    public int firstItem;
    public WheelScroller scroller;
    public LinearLayout itemsLayout;
    public WheelAdapter viewAdapter;
    public ViewRecycler recycler = new ViewRecycler(this);
    public List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    public List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new ScrollingListener(this));
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        // With 10 items on a cyclic wheel, -3 becomes 7 and 23 becomes 3.
        if (index < 0 || index >= itemCount) {
            if (!isCyclic) {
                return;
            }
            while (index < 0) {
                index += itemCount;
            }
            index %= itemCount;
        }
        // The same index changes nothing, not even the offset; a new one clears the offset and
        // reports old and new to every listener.
        if (index != currentItem) {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    // Turns the wheel by whole items (negative = backwards) over the given time.
    public void scroll(int itemsToScroll, int time) {
        // Subtracting the offset lands the move on a whole item: scroll(3, t) with 100 px items
        // and a 20 px offset asks for 280 px.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        scroller.smoothScroll(distance, time);
    }

    public int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    // Adds the scrolled distance and moves the current item by every whole item passed.
    public void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // With 100 px items, currentItem 5 and the offset reaching 270, count is 2 and fixPos is
        // 70, more than half an item, so the move rounds to 3 items and pos becomes 2. At 230,
        // fixPos 30 rounds to 0 and pos is 3.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % itemHeight;
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (fixPos > 0) {
            pos--;
            count++;
        } else if (fixPos < 0) {
            pos++;
            count--;
        }
        if (isCyclic) {
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Clamping at the ends recomputes count from the items actually passed, so any
            // distance past the first or last item stays in the offset.
            pos = Math.max(0, Math.min(pos, itemCount - 1));
            count = currentItem - pos;
        }
        // setCurrentItem clears scrollingOffset, so the offset is saved here and restored below,
        // less the items passed: 270 - 3 * 100 leaves -30.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemHeight;
        // Folds a positive offset larger than the view back to at least one and under two view
        // heights.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildViewForMeasuring();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(unspecified, unspecified);
        if (itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        // The wanted height is visibleItems items, so 5 items of 80 px ask for 400; resolveSize
        // fits both sizes to the parent's specs.
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left, bottom - top);
    }

    public void layoutItems(int width, int height) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || getItemHeight() == 0) {
            return;
        }
        if (rebuildItems()) {
            layoutItems(getWidth(), getHeight());
        }
        // The current item is drawn in the middle, moved by the offset of the running scroll.
        canvas.save();
        // Puts child currentItem - firstItem at the centre: with 100 px items, a 500 px view,
        // currentItem 5 and firstItem 3, top is 200 + (100 - 500) / 2 = 0, so item 5 spans 200 to
        // 300.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    public void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            itemsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    // Recycles every item, then adds the visible ones around the current item.
    public void buildViewForMeasuring() {
        if (itemsLayout != null) {
            firstItem = recycler.recycleViews(itemsLayout, firstItem, new ItemRange());
        } else {
            createItemsLayout();
        }
        // Counts down and inserts each view at index 0, so the children end up in ascending order;
        // on a non-cyclic wheel at item 0 with 5 visible, -1 and -2 give no view and firstItem
        // ends at 0.
        int addItems = visibleItems / 2;
        for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    // Keeps the items of the visible range in the layout; returns whether the items changed.
    public boolean rebuildItems() {
        boolean updated;
        ItemRange range = getItemsRange();
        if (itemsLayout != null) {
            int first = recycler.recycleViews(itemsLayout, firstItem, range);
            updated = firstItem != first;
            firstItem = first;
        } else {
            createItemsLayout();
            updated = true;
        }
        if (!updated) {
            updated = firstItem != range.start || itemsLayout.getChildCount() != range.count;
        }
        // When the kept children start inside the range, earlier items are added above them down
        // to range.start; otherwise the fill starts afresh at range.start.
        if (firstItem > range.start && firstItem <= range.start + range.count - 1) {
            for (int i = firstItem - 1; i >= range.start; i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            firstItem = range.start;
        }
        int first = firstItem;
        // While the layout is still empty, each index without a view moves first on: a non-cyclic
        // range starting at -2 skips -2 and -1, leaving firstItem 0.
        for (int i = itemsLayout.getChildCount(); i < range.count; i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                first++;
            }
        }
        firstItem = first;
        return updated;
    }

    public ItemRange getItemsRange() {
        int first = currentItem;
        int count = 1;
        // Grows one item on each side until the items cover the view: 100 px items in a 500 px
        // view around item 5 give items 3 to 7.
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }
        // A running offset needs one more item on the side that slides in, which is above for a
        // positive offset, plus one per whole item of offset: an offset of 30 turns 3..7 into
        // 2..7.
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;
            int emptyItems = scrollingOffset / getItemHeight();
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new ItemRange(first, count);
    }

    public boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view == null) {
            return false;
        }
        if (first) {
            itemsLayout.addView(view, 0);
        } else {
            itemsLayout.addView(view);
        }
        return true;
    }

    public View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        int count = viewAdapter.getItemsCount();
        // Outside the items a non-cyclic wheel has no view; a cyclic one wraps, so with 10 items
        // -1 becomes 9 and 12 becomes 2.
        if (!isCyclic && (index < 0 || index >= count)) {
            return null;
        }
        while (index < 0) {
            index += count;
        }
        return viewAdapter.getItem(index % count, recycler.popView(recycler.items), itemsLayout);
    }

    /**
     * Receives the scroller's steps for its wheel.
     */
    public static class ScrollingListener implements WheelScroller.ScrollCallback {
        public WheelView wheelView;

        public ScrollingListener(WheelView wheelView) {
            this.wheelView = wheelView;
        }

        public void onScroll(int distance) {
            wheelView.doScroll(distance);
        }
    }
}
