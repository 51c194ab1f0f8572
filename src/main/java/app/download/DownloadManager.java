/*
 * Holds process-wide download state: a shared HTTP client, a video database, an observer and a map
 * of running tasks keyed by video id string. It also defines the per-download DownloadTask record
 * that the response handler reads and updates.
 */
package app.download;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.HashMap;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

public final class DownloadManager {

  public static final String CHANNEL_ID = "download";
  public static VideoDatabase database;
  public static DownloadObserver observer;
  public static final AsyncHttpClient client = new AsyncHttpClient();
  /**
   * Keys are String.valueOf(video id); the response handler removes an entry on finish or cancel,
   * so isDownloading turns false then.
   */
  public static final HashMap<String, DownloadTask> activeTasks = new HashMap<>();

  public static boolean isDownloading( String id ) {
    return activeTasks.containsKey( id );
  }

  public static class DownloadTask {
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public Context context;
    public DownloadListener listener;
    public RequestHandle requestHandle;
    public ModelVideo video;
    public final File file;
    public int notificationId;
    public int action;
    public boolean sizeUnknown;

    /**
     * notificationId starts at 0 and sizeUnknown at false; the response handler sets sizeUnknown
     * once it finds the video has no known size.
     */
    public DownloadTask( ModelVideo video, File file, int action, CancelDownloadTask cancelDownloadTask ) {
      video.getUrl().substring( video.getUrl().lastIndexOf( '/' ) + 1 );

      notificationId = 0;
      sizeUnknown = false;
      this.file = file;
      this.video = video;
      this.action = action;
      context = MainAppController.getInstance();
    }
  }

  public interface DownloadObserver {
  }
}
