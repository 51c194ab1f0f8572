package app.ads;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text colour helper for the check-in day labels.
 */
public class NativeAdHelper {
    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
