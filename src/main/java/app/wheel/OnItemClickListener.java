/*
 * Callback receiving the wheel and the index of a clicked item.
 */
package app.wheel;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public interface OnItemClickListener
{
    void onItemClicked(WheelView wheel, int itemIndex);
}
