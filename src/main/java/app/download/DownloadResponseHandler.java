/*
 * Receives one download's HTTP callbacks and keeps its notification, the player's progress ring,
 * the active-task map and the video database in step. onProgress limits notification updates to
 * whole ten-percent steps. onSuccess and onFailure only change the notification's text and content
 * intent, and onFinish posts the final notification and drops the task from
 * DownloadManager.activeTasks.
 */
package app.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackFilpVideoActivity;

public class DownloadResponseHandler extends FileAsyncHttpResponseHandler {

  public final DownloadManager.DownloadTask task;
  /**
   * Highest percentage seen so far; progress is reported only when it rises above this.
   */
  public int lastProgress = 0;

  public DownloadResponseHandler( DownloadManager.DownloadTask task, File file ) {
    super( file );
    this.task = task;
  }

  @Override
  public void onCancel() {
    super.onCancel();
    // Drops the task so isDownloading returns false for this video, then removes its notification.
    DownloadManager.activeTasks.remove( String.valueOf( this.task.video.getId() ) );
    this.task.notificationManager.cancel( this.task.notificationId );
  }

  @Override
  public void onFailure( int statusCode, Header[] headers, Throwable throwable, File file ) {
    // Only the builder changes here; the text reaches the screen through the notify in onFinish.
    this.task.notificationBuilder.setContentText( "Failed Download" );

    if ( file.exists() ) {
      file.delete();
    }
    throwable.printStackTrace();
  }

  @Override
  public void onFinish() {
    super.onFinish();
    // A zero max with indeterminate false removes the bar, and setOngoing(false) lets the user
    // swipe the finished notification away.
    this.task.notificationBuilder.setProgress( 0, 0, false );
    this.task.notificationBuilder.setOngoing( false );
    this.task.notificationManager.notify( this.task.notificationId, this.task.notificationBuilder.build() );


    DownloadManager.activeTasks.remove( String.valueOf( this.task.video.getId() ) );

    if ( this.task.listener != null ) {
      // The listener must be the player's DownloadCallback for this cast to hold.
      BlackFilpVideoActivity.DownloadCallback callback = ( BlackFilpVideoActivity.DownloadCallback ) this.task.listener;
      callback.activity.progressLayout.setVisibility( View.GONE );
      callback.activity.onDownloadFinished( callback.video );
    }
  }

  @Override
  public void onProgress( long bytesWritten, long totalSizeLong ) {

    super.onProgress( bytesWritten, totalSizeLong );
    long size = this.task.video.getSize();

    // With no known size, the first call marks the task and falls through to post a notification
    // without a bar once; later calls return at once.
    if ( size <= 0L ) {
      if ( this.task.sizeUnknown ) return;
      this.task.sizeUnknown = true;
    }

    if ( this.task.sizeUnknown ) {
      this.task.notificationBuilder.setProgress( 0, 0, false );
      this.task.notificationManager.notify( this.task.notificationId, this.task.notificationBuilder.build() );
      return;
    }

    // Example: 5,000,000 of 20,000,000 bytes gives 25. The notification moves only on exact
    // multiples of ten, so a jump from 19 to 21 posts nothing until 30 is reached.
    int progress = ( int ) ( ( bytesWritten * 100L ) / size );

    if ( lastProgress < progress ) {

      lastProgress = progress;

      if ( progress % 10 == 0 ) {
        this.task.notificationBuilder.setProgress( 100, progress, false );
        this.task.notificationManager.notify( this.task.notificationId, this.task.notificationBuilder.build() );
      }

      /* Update the player's progress ring */
      if ( this.task.listener != null ) {
        BlackFilpVideoActivity.DownloadCallback callback = ( BlackFilpVideoActivity.DownloadCallback ) this.task.listener;
        if ( callback.activity.progressLayout.getVisibility() == View.VISIBLE ) {
          callback.activity.downloadProgress.setProgress( progress );
        }
      }
    }
  }

  @Override
  public void onSuccess( int statusCode, Header[] headers, File file ) {

    DownloadManager.database.insertVideo( this.task.video );

    this.task.notificationBuilder.setContentText( "Download complete" );

    Intent openIntent = new Intent( this.task.context, OpenFileReceiver.class );
    openIntent.putExtra( "action", this.task.action );
    openIntent.putExtra( "id", this.task.notificationId );
    openIntent.putExtra( "model_video", this.task.video );

    // The current time as request code gives each download its own PendingIntent instead of
    // reusing one with the same intent and code.
    this.task.notificationBuilder.setContentIntent( PendingIntent.getBroadcast( this.task.context, ( int ) System.currentTimeMillis(), openIntent, PendingIntent.FLAG_IMMUTABLE ) );

    VideoFileUtils.scanFile( this.task.context, file );

    // Action 0 means a plain download; any other action is also broadcast together with the video.
    if ( this.task.action != 0 ) {
      Intent intent = new Intent( "com.hk.allstatus2018.video.complete" );
      intent.putExtra( "action", this.task.action );
      intent.putExtra( "model_video", this.task.video );
      this.task.context.sendBroadcast( intent );
    }
  }
}
