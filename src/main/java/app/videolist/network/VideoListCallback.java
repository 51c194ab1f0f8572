/*
 * Retrofit callback for one video list page that passes the parsed body to the screen in
 * RequestState.target through showVideos. Exceptions thrown by showVideos are printed and
 * swallowed. On a network failure it hides the loader and shows the no-internet view.
 */
package app.videolist.network;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.VideoListModel;

public class VideoListCallback implements Callback<VideoListModel> {
    public final RequestState request;

    public VideoListCallback(RequestState request) {
        this.request = request;
    }

    @Override
    public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
        VideoListModel data;
        ListTarget target;
        // Extract target from request
        try {
            target = request.target;
            // For a non-2xx response the body is null, and showVideos receives that null.
            data = response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Apply data to target
        BlackVideoListActivity activity = (BlackVideoListActivity) target;
        try {
            activity.showVideos(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<VideoListModel> call, Throwable t) {
        // The loader goes and the user is told; pull to refresh asks again.
        t.printStackTrace();
        BlackVideoListActivity activity = (BlackVideoListActivity) request.target;
        // The loader must go, because BaseVideoAdapter and TagClickListener start no new request
        // while it is visible.
        activity.loaderLayout.setVisibility(View.GONE);
        activity.showNoInternet();
    }
}
