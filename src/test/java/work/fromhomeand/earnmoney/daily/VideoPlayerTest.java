/*
 * Exercises the video player screen opened from the "Love" category list: the page and video it
 * shows, the watch timer's coin award, downloads with their notifications, sharing, and the
 * favourite heart. The helpers tap a list row, open the player, and advance the main looper 200 ms
 * so the pager has moved to the tapped video. Downloads run through DownloadManager, so tests poll
 * isDownloading with waitForDownload before checking the file, the notification or the button
 * icon. Notifications are looked up by the video's id, and files are found through
 * VideoFileUtils.getVideoFile.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.download.VideoFileUtils;
import app.network.AppUtilsKt;
import app.rewards.BaseVideoAdapter;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackFilpVideoActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

/** Issue 8: the player, its watch timer, downloads with their notification, and favourites. */
public class VideoPlayerTest extends VideoTestBase {

    /** From the video splash through the "Love" category to the player on the list's row. */
    static BlackFilpVideoActivity openPlayer(BlackVideoListActivity list, int row) {
        // Returns only the activity; the controller form below is for tests that need to drive the
        // lifecycle.
        return openPlayerController(list, row).get();
    }

    /**
     * Returns the controller so a test can pause, stop and destroy the player; open(list, ...)
     * takes the screen that the row tap started from the list.
     */
    static ActivityController<BlackFilpVideoActivity> openPlayerController(BlackVideoListActivity list, int row) {
        tapRow(list.videoList, row);
        ActivityController<BlackFilpVideoActivity> player = open(list, BlackFilpVideoActivity.class);
        // The pager jumps to the video and binds its page 100 ms after the screen is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return player;
    }

    static BlackFilpVideoActivity openPlayer(int row) {
        // Row numbers refer to the "Love" list, which is at category position 2.
        return openPlayer(openCategory(2), row);
    }

    static int drawableOf(ImageView view) {
        // Gives the drawable resource id an icon was created from, so icons can be compared with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void waitForDownload(ModelVideo video) {
        // Polls for up to 10 s until this video's id no longer reports a running download.
        assertTrue(waitFor(() -> !DownloadManager.isDownloading(String.valueOf(video.getId())), 10000));
    }

    @Test
    public void theTappedVideoPlaysOnItsPage() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so the player has a sensor to register with; the listener counts
        // below depend on it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<BlackFilpVideoActivity> controller = openPlayerController(openCategory(2), 3);
        BlackFilpVideoActivity player = controller.get();
        ModelVideo video = player.videos.get(3);
        assertEquals(3, player.viewPager.getCurrentItem());
        // The view bound as current must be the pager's page 3.
        assertEquals(player.pageViews.get(3), player.currentView);
        assertEquals(video.getTitle(), player.nameText.getText().toString());
        ShadowVideoView shadow = shadowOf((android.widget.VideoView) player.videoView);
        // The video view must be given the video's own URL.
        assertEquals(video.getVideoUrl(), shadow.getVideoURIString());
        // The platform player reports the video prepared: the thumbnail goes and playback starts.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.thumbImage.getVisibility());
        assertTrue(player.videoView.isPlaying());
        // Swiping on pauses it and binds the next page.
        player.viewPager.setCurrentItem(4);
        // Any state other than START counts as paused here.
        assertFalse(shadow.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(player.pageViews.get(4), player.currentView);
        assertEquals(player.videos.get(4).getTitle(), player.nameText.getText().toString());
        // Only the page on screen follows the device's turns, and none once the screen is gone.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop().destroy();
        // Destroying the screen must remove its sensor listener.
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void aVideoWhoseFileNameHasASpaceStreamsFromItsRealPath() {
        openCategory(2);
        // A hand-built video whose URL contains a raw space, with size 1.
        ModelVideo video = new Gson().fromJson("{\"id\": 900, \"title\": \"Clip\", \"size\": 1,"
                + " \"video_url\": \"http://127.0.0.1:8765/media/my clip.mp4\"}", ModelVideo.class);
        // The player reads its videos and starting position from these statics, so it is built
        // here without an intent.
        VideoFileUtils.videoList = new ArrayList<>(List.of(video));
        VideoFileUtils.currentPosition = 0;
        BlackFilpVideoActivity player = Robolectric.buildActivity(BlackFilpVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The space is percent-encoded as %20 in the URI given to the video view.
        assertEquals("http://127.0.0.1:8765/media/my%20clip.mp4",
                shadowOf((android.widget.VideoView) player.videoView).getVideoURIString());
    }

    @Test
    public void theWatchTimerPaysTenCoins() {
        BlackFilpVideoActivity player = openPlayer(0);
        int points = Integer.parseInt(AppUtilsKt.getPoint());
        // 3 s wait, then 15 s of 1 s ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(points + 10, Integer.parseInt(AppUtilsKt.getPoint()));
        assertEquals("You get 10 coins.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadShowsProgressToTheEndAndNotifiesWhenComplete() {
        BlackFilpVideoActivity player = openPlayer(0);
        ModelVideo video = player.videos.get(0);
        player.downloadButton.performClick();
        // The progress layout shows as soon as the download starts.
        assertEquals(View.VISIBLE, player.progressLayout.getVisibility());
        Notification running = shadowOf(notifications()).getNotification(video.getId());
        assertEquals("Download in progress", running.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // While the download runs, the notification is ongoing.
        assertTrue((running.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        waitForDownload(video);
        File file = VideoFileUtils.getVideoFile(video);
        // The file on disk holds exactly the byte count the server gave as the video's size.
        assertEquals(video.getSize(), file.length());
        assertEquals(100f, player.downloadProgress.getProgress(), 0f);
        assertEquals(View.GONE, player.progressLayout.getVisibility());
        assertEquals(R.drawable.ic_download_complete, drawableOf(player.downloadButton));
        // A finished download is recorded in the fav_video table, which is separate from the
        // Favorite_Video table the heart uses.
        assertTrue(player.database.isRecordExists(String.valueOf(video.getId()), "fav_video", "video_id"));
        // The complete notification replaces the running one under the same id and is no longer
        // ongoing.
        Notification done = shadowOf(notifications()).getNotification(video.getId());
        assertEquals("Download complete", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(DownloadManager.CHANNEL_ID, done.getChannelId());
        assertTrue((done.flags & Notification.FLAG_ONGOING_EVENT) == 0);
    }

    @Test
    public void theCompleteNotificationOpensTheFile() throws Exception {
        BlackFilpVideoActivity player = openPlayer(0);
        ModelVideo video = player.videos.get(0);
        player.downloadButton.performClick();
        waitForDownload(video);
        // Fires the notification's tap intent and runs the looper so the tap takes effect.
        shadowOf(notifications()).getNotification(video.getId()).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals(Uri.fromFile(VideoFileUtils.getVideoFile(video)), view.getData());
        // Opening the file also removes the notification.
        assertNull(shadowOf(notifications()).getNotification(video.getId()));
    }

    @Test
    public void shareDownloadsTheVideoAndThenHandsItToTheShareChooser() {
        BlackFilpVideoActivity player = openPlayer(0);
        ModelVideo video = player.videos.get(0);
        // Share first downloads the video and then starts the chooser, which may start a moment
        // after the download ends; this is why there is a further wait of up to 3 s.
        player.shareButton.performClick();
        waitForDownload(video);
        assertTrue(waitFor(() -> shadowOf(player).peekNextStartedActivity() != null, 3000));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent wrapped in the chooser carries the downloaded file as its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(VideoFileUtils.getVideoFile(video)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aRunningDownloadIsNotStartedTwiceAndADownloadedVideoIsNotFetchedAgain() {
        BlackFilpVideoActivity player = openPlayer(0);
        ModelVideo video = player.videos.get(0);
        player.startDownload(0, video);
        // The second call arrives while the first download is still running and is refused with a
        // toast.
        player.startDownload(0, video);
        assertEquals("Please wait until video download", ShadowToast.getTextOfLatestToast());
        waitForDownload(video);
        // The file's modification time before the third call shows whether that call writes the
        // file again.
        long modified = VideoFileUtils.getVideoFile(video).lastModified();
        player.startDownload(0, video);
        // A finished file is not fetched again: no download runs, and the toast says so.
        assertFalse(DownloadManager.isDownloading(String.valueOf(video.getId())));
        assertEquals("Video already downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(modified, VideoFileUtils.getVideoFile(video).lastModified());
    }

    @Test
    public void theHeartInTheListAndThePlayerTogglesTheFavourite() {
        BlackVideoListActivity list = openCategory(2);
        layout(list.videoList);
        // Row 0 has a holder because of the layout above.
        BaseVideoAdapter.VideoViewHolder row = (BaseVideoAdapter.VideoViewHolder) list.videoList.findViewHolderForAdapterPosition(0);
        String id = String.valueOf(list.videos.get(0).getId());
        row.favButton.performClick();
        assertEquals(R.drawable.ic_heart_red, drawableOf(row.favIcon));
        // The list's helper and the player's database read the same table, so the player's icon
        // reflects the tap made in the list.
        assertTrue(list.helper.isRecordExists(id, "Favorite_Video", "video_id"));
        BlackFilpVideoActivity player = openPlayer(list, 0);
        // The player shows its own icons for the favourite state: a filled icon here, where the
        // list shows a red heart.
        assertEquals(R.drawable.ic_fav_fill, drawableOf(player.favButton));
        player.favButton.performClick();
        assertEquals(R.drawable.ic_fav_blank, drawableOf(player.favButton));
        // A second tap, made in the player, removes the record and blanks the icon.
        assertFalse(player.database.isRecordExists(id, "Favorite_Video", "video_id"));
    }
}
