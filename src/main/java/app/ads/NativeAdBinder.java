/*
 * Binds a native banner ad's texts to its views; callers run bindCallToAction first, because its
 * result decides the visibility passed to prepareClickableViews.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

/**
 * Binds a native banner ad's texts and call to action to its views.
 */
public class NativeAdBinder {
    public static ArrayList<View> prepareClickableViews(Button callToAction, int visibility, NativeBannerAd ad,
                                                        TextView title, TextView socialContext) {
        callToAction.setVisibility(visibility);
        title.setText(ad.getAdvertiserName());
        socialContext.setText(ad.getAdSocialContext());
        // Returns a new empty list, which the caller fills with the views that should take clicks.
        return new ArrayList<>();
    }

    public static boolean bindCallToAction(NativeBannerAd ad, Button callToAction) {
        callToAction.setText(ad.getAdCallToAction());
        return ad.hasCallToAction();
    }
}
