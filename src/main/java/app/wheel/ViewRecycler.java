package app.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;
import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public class ViewRecycler
{
    public List<View> wheelView;
    public List<View> mainView;
    public WheelView visibleViews;

    // Removes the children lying outside the given range and keeps them for reuse;
    // returns the first item index after the removal.
    public int recycleViews(final LinearLayout linearLayout, int n, final ItemRange itemRange) {
        int item = n;
        int index = 0;
        View child;
        int itemsCount;
        int index2;
        int n3;

        while (index < linearLayout.getChildCount()) {
            if (item >= itemRange.start && item <= itemRange.start + itemRange.count - 1) {
                index++;
            } else {
                child = linearLayout.getChildAt(index);
                itemsCount = ((SlotMachineActivity.ImageWheelAdapter)this.visibleViews.getViewAdapter()).layerIds.length;
                if ((item >= 0 && item < itemsCount) || this.visibleViews.isCyclic) {
                    for (index2 = item; index2 < 0; index2 += itemsCount) {}
                    n3 = index2 % itemsCount;
                    List<View> items = this.mainView;
                    if (items == null) {
                        items = new LinkedList<>();
                    }
                    items.add(child);
                    this.mainView = items;
                }
                else {
                    List<View> emptyItems = this.wheelView;
                    if (emptyItems == null) {
                        emptyItems = new LinkedList<>();
                    }
                    emptyItems.add(child);
                    this.wheelView = emptyItems;
                }
                linearLayout.removeViewAt(index);
                if (index == 0) {
                    n++;
                }
            }
            item++;
        }
        return n;
    }
    
    public ViewRecycler(final WheelView visibleViews) {
        this.visibleViews = visibleViews;
    }
    
    public final View popView(final List<View> list) {
        if (list != null && list.size() > 0) {
            final View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }
}
