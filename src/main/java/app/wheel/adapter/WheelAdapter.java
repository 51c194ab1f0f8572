/*
 * Contract for wheel content: an item count plus a view built for each index, given a possibly
 * reusable view and the parent.
 */
package app.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter
{
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
