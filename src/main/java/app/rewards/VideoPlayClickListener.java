/*
 * Starts BlackFilpVideoActivity at the tapped video with a slide-from-right transition. The
 * activity's video list and the index are handed over through static fields on VideoFileUtils
 * instead of intent extras. The position indexes activity.videos, so it matches the tapped row
 * only while the adapter shows that same list.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;

import app.download.VideoFileUtils;
import app.videolist.VideoListClickListener;

import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackFilpVideoActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final BaseVideoAdapter adapter;
    public final int position;

    public VideoPlayClickListener(BaseVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the adapter's listener is set.
        if (adapter.listener != null) {
            VideoListClickListener clickListener = (VideoListClickListener) adapter.listener;
            BlackVideoListActivity activity = clickListener.activity;
            // The player's list and start index are passed through static VideoFileUtils, so both
            // are set before startActivity. The activity's list is shared, not copied.
            VideoFileUtils.videoList = activity.videos;
            VideoFileUtils.currentPosition = position;
            activity.startActivity(new Intent(clickListener.activity, BlackFilpVideoActivity.class));
            // Called right after startActivity so the enter and exit animations apply to this
            // transition.
            clickListener.activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }
}
