package app.wheel;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public interface OnWheelScrollListener
{
    void onScrollingStarted(WheelView p0);
    
    void onScrollingFinished(WheelView p0);
}
