/*
 * Video-list adapter that adds the owning BlackVideoListActivity, which BaseVideoAdapter reaches
 * by casting itself to this class when the last row binds, to ask for the next page. Activity and
 * host are passed separately, and FavoriteClickListener needs the host to be a
 * BlackVideoListActivity too.
 */
package app.videolist;

import android.content.Context;

import app.download.VideoDatabase;
import app.rewards.BaseVideoAdapter;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

public class VideoListAdapter extends BaseVideoAdapter {
    public final BlackVideoListActivity activity;

    public VideoListAdapter(BlackVideoListActivity activity,
                            ArrayList<ModelVideo> videos,
                            Context context,
                            BaseVideoAdapter.VideoListHost host,
                            VideoDatabase favoriteDb) {
        super(videos, context, host, favoriteDb);
        this.activity = activity;
    }
}
