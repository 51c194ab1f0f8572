/*
 * Handles a tap on a finished download's notification: it collapses the notification shade, opens
 * the saved file in an external app chosen by MIME type, and then removes the notification.
 */
package app.download;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

public class OpenFileReceiver extends BroadcastReceiver {

  @Override
  public void onReceive( Context context, Intent intent ) {
    context.sendBroadcast( new Intent( Intent.ACTION_CLOSE_SYSTEM_DIALOGS ) );
    // These are the extras that the download handler's onSuccess packs into the content intent.
    int id = intent.getIntExtra( "id", 0 );
    int action = intent.getIntExtra( "action", 0 );
    ModelVideo model = ( ModelVideo ) intent.getSerializableExtra( "model_video" );
    File file = VideoFileUtils.getVideoFile( model );

    if ( file != null ) {
      Uri data = Uri.fromFile( file );
      try {
        if ( action == 6 ) {
          Intent audioIntent = new Intent( Intent.ACTION_VIEW, data );
          audioIntent.setDataAndType( data, "audio/*" );
          audioIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
          // NEW_TASK is required because a receiver's context is not an activity.
          audioIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
          context.startActivity( audioIntent );
        } else {
          Intent videoIntent = new Intent( Intent.ACTION_VIEW, data );
          videoIntent.setDataAndType( data, "video/mp4" );
          videoIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
          videoIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
          context.startActivity( videoIntent );
        }
      } catch ( ActivityNotFoundException e ) {
        // With no app for the type the error is only logged, and the notification is still
        // cancelled below.
        e.printStackTrace();
      }
      ( ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE ) ).cancel( id );
    }
  }
}
