/*
 * Wraps a short toast for an activity as a Runnable, so it can be posted to the UI thread from
 * elsewhere.
 */
package app.download;

import android.app.Activity;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {

  public final Activity activity;
  public final String message;

  public ToastRunnable(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    Toast.makeText( this.activity, this.message, Toast.LENGTH_SHORT ).show();
  }

}
