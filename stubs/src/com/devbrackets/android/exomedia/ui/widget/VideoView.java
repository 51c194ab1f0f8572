// Stand-in for com.devbrackets.android.exomedia.ui.widget.VideoView (ExoMedia 4.x; 4.x is not served and 5.0.0 needs
// androidx.media3, which no registry here serves): the members the player calls, handing on to android.widget.VideoView,
// which plays the Uri with the platform's MediaPlayer.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    private boolean measureBasedOnAspectRatio;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops playback and frees the player. */
    public void release() {
        stopPlayback();
        suspend();
    }

    /** When on, the view takes the video's aspect ratio within the space given; when off, it fills that space. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
        measureBasedOnAspectRatio = enabled;
        requestLayout();
    }

    /** FIT_CENTER, the one type kept here: the view takes the video's aspect ratio, so the picture fits it whole. */
    public void setScaleType(ScaleType scaleType) {
        setMeasureBasedOnAspectRatioEnabled(scaleType == ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureBasedOnAspectRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(mediaPlayer -> listener.onPrepared());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        super.setOnErrorListener((mediaPlayer, what, extra) ->
                listener.onError(new Exception("MediaPlayer error " + what + ", " + extra)));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(mediaPlayer -> listener.onCompletion());
    }
}
