package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.Toast;

import app.network.AppUtilsKt;

import java.io.File;
import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

/**
 * The player's list and start position, and the downloaded files: where a video is kept, what to
 * do with it once it is there, and the media scan.
 */
public class VideoFileUtils {
    public static ArrayList<ModelVideo> videoList;
    public static int currentPosition;

    public static boolean isConnected(Context context) {
        return AppUtilsKt.isNetworkConnected(context);
    }

    /** The video's file in the app's Movies folder: its id, then the last segment of its URL. */
    public static File getVideoFile(ModelVideo video) {
        File dir = MainAppController.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null || video == null) {
            return null;
        }
        String url = video.getVideoUrl();
        return new File(dir, video.getId() + "_" + url.substring(url.lastIndexOf('/') + 1));
    }

    /** 0 only downloads; 1 WhatsApp, 2 Instagram, 3 Facebook and 6 any app share the file. */
    public static void handleVideoAction(Activity activity, int action, ModelVideo video) {
        if (action == 0) {
            Toast.makeText(activity, "Video already downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getVideoFile(video)));
        intent.putExtra(Intent.EXTRA_TEXT, video.getTitle());
        if (action == 1) {
            intent.setPackage("com.whatsapp");
        } else if (action == 2) {
            intent.setPackage("com.instagram.android");
        } else if (action == 3) {
            intent.setPackage("com.facebook.katana");
        }
        try {
            activity.startActivity(action == 6 ? Intent.createChooser(intent, "Share video") : intent);
        } catch (Exception e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    /** The theme's borderless ripple, for the player's round action icons. */
    public static int getBackgroundResource(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        return value.resourceId;
    }
}
