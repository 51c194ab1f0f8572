// Stand-in for com.facebook.ads.MediaView (Audience Network SDK 6.x): a plain view that shows the ad's image as a
// solid colour once the ad is registered.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
