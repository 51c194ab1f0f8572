// Stand-in for com.devbrackets.android.exomedia.listener.OnCompletionListener (ExoMedia 4.x): playback reached the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
