/*
 * Holds the video list activity; VideoPlayClickListener casts the adapter's listener to this type
 * to reach it.
 */
package app.videolist;

import app.rewards.BaseVideoAdapter;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;

public class VideoListClickListener implements BaseVideoAdapter.VideoClickListener {
    public final BlackVideoListActivity activity;

    public VideoListClickListener(BlackVideoListActivity activity) {
        this.activity = activity;
    }
}
