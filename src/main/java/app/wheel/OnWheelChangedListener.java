package app.wheel;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public interface OnWheelChangedListener
{
    void onChanged(WheelView p0, int p1, int p2);
}
