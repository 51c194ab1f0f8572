/*
 * Binds a list of ModelVideo items into rows that show a Glide thumbnail, a title, a view count
 * and a favorite heart, and every fifth row also shows an ad card. Binding the last row drives
 * paging: the adapter casts itself to VideoListAdapter and asks the owning BlackVideoListActivity
 * for the next page unless one is loading or the last page was reached. Row taps go to
 * VideoPlayClickListener and heart taps to FavoriteClickListener, and both read this adapter's
 * videos, listener and host fields. The favorites database is a static field, so the adapter
 * constructed most recently sets it for every instance.
 */
package app.rewards;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import app.download.VideoDatabase;
import app.videolist.VideoListAdapter;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

public abstract class BaseVideoAdapter extends RecyclerView.Adapter {
    /**
     * Static, so each construction replaces it for all adapters and for FavoriteClickListener,
     * which reads it directly; it must be set before any row binds.
     */
    public static VideoDatabase favorites;

    public VideoListHost host;
    /**
     * Not set in this class; VideoPlayClickListener does nothing while it is null and otherwise
     * casts it to VideoListClickListener.
     */
    public VideoClickListener listener;
    public Context context;
    /**
     * Held by reference, so the activity's changes show after a notify call; getItemCount throws
     * if the list is null.
     */
    public ArrayList<ModelVideo> videos;

    public interface VideoClickListener {
    }

    /**
     * Holds the views of one rewards_view_row_video row, found once per holder so that rebinding a
     * recycled row needs no new lookups.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nativeAdContainer;
        public LinearLayout favButton;
        public ImageView thumbImage;
        public ImageView favIcon;
        public LinearLayout loaderLayout;
        public TextView titleText;
        public TextView viewCountText;
        public CardView cardView;

        public VideoViewHolder(View view) {
            super(view);
            this.nativeAdContainer = view.findViewById(R.id.RLNativeAdd);
            this.favButton = view.findViewById(R.id.btnFav);
            this.thumbImage = view.findViewById(R.id.imgThumbVideo);
            this.favIcon = view.findViewById(R.id.imgFav);
            this.loaderLayout = view.findViewById(R.id.loader_layout);
            this.titleText = view.findViewById(R.id.txtVideoTitle);
            this.viewCountText = view.findViewById(R.id.txtViewCount);
            this.cardView = view.findViewById(R.id.card_view);
        }
    }

    public interface VideoListHost {
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public BaseVideoAdapter(ArrayList<ModelVideo> videos, Context context, VideoListHost host, VideoDatabase favoriteDb) {
        this.context = context;
        this.videos = videos;
        this.host = host;
        favorites = favoriteDb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rewards_view_row_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // Positions divisible by 5 show the ad card, e.g. 0, 5 and 10 show it and 1 to 4 hide it;
        // both branches set visibility because a recycled holder keeps its last state.
        if (position % 5 == 0) {
            videoViewHolder.cardView.setVisibility(View.VISIBLE);
            videoViewHolder.nativeAdContainer.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.cardView.setVisibility(View.GONE);
            videoViewHolder.nativeAdContainer.setVisibility(View.GONE);
        }
        String thumbnail = this.videos.get(position).getThumbnail();
        ImageView thumbImage = videoViewHolder.thumbImage;
        LinearLayout loaderLayout = videoViewHolder.loaderLayout;
        // The loader is shown before every load, and ThumbnailLoadListener hides it only when the
        // bitmap arrives, so it stays on failure.
        loaderLayout.setVisibility(View.VISIBLE);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(MainAppController.getInstance()).asBitmap();
        requestBuilder = requestBuilder.load(thumbnail);
        ThumbnailLoadListener thumbnailLoadListener = new ThumbnailLoadListener(this, loaderLayout);
        requestBuilder = requestBuilder.listener(thumbnailLoadListener);
        requestBuilder.into(thumbImage);
        videoViewHolder.titleText.setText(this.videos.get(position).getTitle());

        TextView textView = videoViewHolder.viewCountText;
        // Joins the count, a space and the R.string.views text, e.g. 120 followed by that text.
        StringBuilder sb = new StringBuilder();
        sb.append(this.videos.get(position).getViewCount());
        sb.append(" ");
        sb.append(this.context.getString(R.string.views));
        textView.setText(sb.toString());

        // The listener captures the position at bind time, so it always refers to the index this
        // holder was last bound to.
        videoViewHolder.itemView.setOnClickListener(new VideoPlayClickListener(this, position));
        // With 20 videos, binding position 19 enters this block; the row can be bound again while
        // scrolling, which is why the loader check below guards against a second request.
        if (this.videos.size() - 1 == position) {
            // Reached the last row: load the next page or report the end
            VideoListAdapter listAdapter = (VideoListAdapter) this;
            BlackVideoListActivity activity = listAdapter.activity;
            if (activity.loaderLayout.getVisibility() == View.VISIBLE) {
                // A page is still loading: a new bind of the last row asks for nothing.
            } else if (!activity.isLastPage) {
                // The page is raised before loadVideos runs, so a list on page 1 asks for page 2.
                activity.page++;
                activity.loadVideos(activity.sortType);
            } else if (activity.page > 1) {
                // The toast shows only beyond page 1, so a list that fits on one page ends
                // silently.
                Toast.makeText(activity.getApplicationContext(), "No More Videos !!", Toast.LENGTH_SHORT).show();
            }
        }
        videoViewHolder.favButton.setOnClickListener(new FavoriteClickListener(this, position, videoViewHolder));
        // Looks the video id up as a string in the video_id column of Favorite_Video; the heart is
        // set on every bind because holders are recycled.
        boolean exists = favorites.isRecordExists(String.valueOf(this.videos.get(position).getId()), "Favorite_Video", "video_id");
        ImageView imageView = videoViewHolder.favIcon;
        int favoriteIcon = R.drawable.ic_heart_red;
        int defaultIcon = R.drawable.ic_heart_white;
        imageView.setImageResource(exists ? favoriteIcon : defaultIcon);
    }
}
