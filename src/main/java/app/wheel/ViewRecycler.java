/*
 * Removes wheel item views outside a visible range from a LinearLayout and keeps them in two
 * lists, real items and empty slots, for later reuse through popView. The wheel's adapter supplies
 * the item count that decides which list a view joins, and it must be a
 * SlotMachineActivity.ImageWheelAdapter or the cast throws ClassCastException.
 */
package app.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;
import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public class ViewRecycler
{
    /**
     * Views for positions with no item on a non-cyclic wheel; the list is created on first use, so
     * it is null until then.
     */
    public List<View> emptyItems;
    public List<View> items;
    public WheelView wheel;

    // Removes the children lying outside the given range and keeps them for reuse;
    // returns the first item index after the removal.
    public int recycleViews(final LinearLayout linearLayout, int firstItem, final ItemRange itemRange) {
        int item = firstItem;
        int index = 0;
        View child;
        int itemsCount;
        int index2;
        int wrappedIndex;

        // index only advances past kept children, because removing a child shifts the next one
        // into the same index. Example: range start 2, count 3, firstItem 0, six children: items 0
        // and 1 are removed at index 0, so firstItem becomes 2; items 2 to 4 stay; item 5 is
        // removed at index 3 and leaves firstItem at 2.
        while (index < linearLayout.getChildCount()) {
            if (item >= itemRange.start && item <= itemRange.start + itemRange.count - 1) {
                index++;
            } else {
                child = linearLayout.getChildAt(index);
                itemsCount = ((SlotMachineActivity.ImageWheelAdapter)this.wheel.getViewAdapter()).layerIds.length;
                if ((item >= 0 && item < itemsCount) || this.wheel.isCyclic) {
                    for (index2 = item; index2 < 0; index2 += itemsCount) {}
                    wrappedIndex = index2 % itemsCount;
                    List<View> items = this.items;
                    if (items == null) {
                        items = new LinkedList<>();
                    }
                    items.add(child);
                    this.items = items;
                }
                else {
                    List<View> emptyItems = this.emptyItems;
                    if (emptyItems == null) {
                        emptyItems = new LinkedList<>();
                    }
                    emptyItems.add(child);
                    this.emptyItems = emptyItems;
                }
                linearLayout.removeViewAt(index);
                if (index == 0) {
                    firstItem++;
                }
            }
            item++;
        }
        return firstItem;
    }
    
    public ViewRecycler(final WheelView wheel) {
        this.wheel = wheel;
    }
    
    /**
     * Takes from the head of the list; gives null for a null or empty list.
     */
    public final View popView(final List<View> list) {
        if (list != null && list.size() > 0) {
            final View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }
}
