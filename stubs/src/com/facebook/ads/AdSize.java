// Stand-in for com.facebook.ads.AdSize (Audience Network SDK 6.x): banner sizes in dp (-1 = full width).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
