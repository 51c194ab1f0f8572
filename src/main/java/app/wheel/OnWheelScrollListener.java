/*
 * Callback pair that WheelScroller calls when a wheel's scroll begins and when it fully ends.
 */
package app.wheel;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public interface OnWheelScrollListener
{
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
