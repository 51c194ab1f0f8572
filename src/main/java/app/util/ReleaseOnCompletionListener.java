/*
 * When playback completes, stops and releases the MediaPlayer given to the constructor, after
 * which that player cannot be used again.
 */
package app.util;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public ReleaseOnCompletionListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.stop();
        player.release();
    }
}
