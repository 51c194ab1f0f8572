/*
 * Shows an untitled, non-cancellable dialog that uses the activity_progress layout under a
 * transparent-background style.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import work.fromhomeand.earnmoney.daily.R;

public class LoadingDialog {
    public Context context;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;

    }

    public void show() {
        // Each call builds a new Dialog and overwrites the field, so only the latest dialog stays
        // reachable.
        dialog = new Dialog(context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_progress);
        dialog.setCancelable(false);
        dialog.show();

    }
}
