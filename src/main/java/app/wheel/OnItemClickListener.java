package app.wheel;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public interface OnItemClickListener
{
    void onItemClicked(WheelView p0, int p1);
}
