package app.videolist;

import android.view.View;

import app.rewards.TagAdapter;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.Tagitems;

/**
 * Handles tag taps on the video list. It marks one tag selected, stores its id as the language
 * filter and reloads the list from empty.
 */
public class TagClickListener implements TagAdapter.TagListener {
    public final BlackVideoListActivity activity;

    public TagClickListener(BlackVideoListActivity activity) {
        this.activity = activity;
    }

    public void onTagSelected(View view, int pos) {
        // Ignore if loader is visible
        if (activity.loaderLayout != null && activity.loaderLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        // Ignore if default tag is already selected
        if (!activity.languageId.equals("") || pos != 0) {

            // Check if tag is already selected
            if (!activity.selectedLanguageId.equals(String.valueOf(activity.tags.get(pos).getTagId()))) {

                // Update tag selection state
                for (int i = 0; i < activity.tags.size(); i++) {
                    // Exactly one tag ends up selected, and every other tag is cleared.
                    Tagitems tag = activity.tags.get(i);
                    if (i == pos) {
                        tag.isSelected = true;
                    } else {
                        tag.isSelected = false;
                    }
                }

                // Update adapter and data
                activity.tagAdapter.tags = activity.tags;
                activity.tagAdapter.notifyDataSetChanged();

                // Update the language filter
                if (activity.tags.get(pos).getTagId() == 0) {
                    // Tag id 0 means no filter. With the check above, tapping position 0 while the
                    // filter is empty does nothing.
                    activity.languageId = "";
                } else {
                    activity.languageId = String.valueOf(activity.tags.get(pos).getTagId());
                }

                // Remember the selected tag
                activity.selectedLanguageId = activity.languageId;

                // Clear videos and start again at page 1
                activity.page = 1;
                activity.videos.clear();
                // Old rows are cleared and redrawn before loading, so results for the new tag
                // don't mix with rows from the old one.
                if (activity.videoAdapter != null) {
                    activity.videoAdapter.notifyDataSetChanged();
                }

                // Reload videos for the selected tag
                activity.loadVideos(activity.sortType);
            }
        }
    }
}
