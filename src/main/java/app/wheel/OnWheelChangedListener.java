/*
 * Callback receiving a wheel together with its previous and new values.
 */
package app.wheel;

import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public interface OnWheelChangedListener
{
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
