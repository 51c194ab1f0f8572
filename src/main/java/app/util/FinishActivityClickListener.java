/*
 * Closes the given activity on click and plays the slide-right animations;
 * overridePendingTransition is called right after finish() so that the exit uses them.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import work.fromhomeand.earnmoney.daily.R;

final public class FinishActivityClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
