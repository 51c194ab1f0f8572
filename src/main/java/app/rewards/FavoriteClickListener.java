/*
 * Toggles a video's favorite state when its heart is tapped. It checks the Favorite_Video table,
 * changes the icon at once, then inserts or deletes the record through the host activity's helper.
 * The position is the index captured when the row was bound.
 */
package app.rewards;

import android.view.View;

import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

public class FavoriteClickListener implements View.OnClickListener {
    public final BaseVideoAdapter adapter;
    public final int position;
    /**
     * Kept so the icon can change without rebinding the row.
     */
    public final BaseVideoAdapter.VideoViewHolder holder;

    public FavoriteClickListener(BaseVideoAdapter adapter, int position, BaseVideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String action;
        // A stored record means this tap removes the favorite and the heart turns white; otherwise
        // it adds the favorite and the heart turns red.
        if (BaseVideoAdapter.favorites.isRecordExists(String.valueOf(adapter.videos.get(position).getId()), "Favorite_Video", "video_id")) {
            holder.favIcon.setImageResource(R.drawable.ic_heart_white);
            action = "REMOVE";
        } else {
            holder.favIcon.setImageResource(R.drawable.ic_heart_red);
            action = "ADD";
        }
        BaseVideoAdapter.VideoListHost host = adapter.host;
        ModelVideo video = adapter.videos.get(position);
        // The host must be a BlackVideoListActivity. Writes go to its helper, while the lookup
        // above uses the static BaseVideoAdapter.favorites.
        BlackVideoListActivity activity = (BlackVideoListActivity) host;
        if (action.equals("ADD")) {
            activity.helper.insertFavoriteVideo(video);
        } else {
            activity.helper.deleteRecord(String.valueOf(video.getId()), "Favorite_Video", "video_id");
        }
    }
}
