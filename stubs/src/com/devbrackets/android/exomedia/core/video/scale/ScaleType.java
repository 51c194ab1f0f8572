// Stand-in for com.devbrackets.android.exomedia.core.video.scale.ScaleType (ExoMedia 4.x): the one type the app uses.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_CENTER
}
