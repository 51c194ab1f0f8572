// Stand-in for com.devbrackets.android.exomedia.listener.OnErrorListener (ExoMedia 4.x): playback failed; true if handled.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
