package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.helper.ActivityHelper;
import app.listing.category.CategoryFragment;
import app.network.api.VideoApi;
import work.fromhomeand.earnmoney.daily.Activity.VideoSplashActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoMainActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;

/** Issues 7 and 8: the video screens, run from the video splash against the stub server. */
public abstract class VideoTestBase extends AppTestBase {
    static final String TOKEN = "E)[i;p9&PMpx";

    @AfterClass
    public static void stopTheServer() throws Exception {
        stopServer();
    }

    /** The app keeps these in statics across screens; each test is a fresh app. */
    @Before
    public void freshApp() {
        CategoryFragment.instance = null;
        DownloadManager.database = null;
    }

    /** The spin wheel's and check-in's video tile: ActivityHelper.openActivity(.., VideoSplashActivity.class, "false"). */
    static Activity startVideoSplash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSplashActivity.class).putExtra("firstTimeLogin", "false");
        return Robolectric.buildActivity(VideoSplashActivity.class, intent).setup().get();
    }

    /** Scrolls the list to the row and taps it. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** From the video splash to the category grid, loaded. */
    static CategoryFragment openCategories() {
        Activity splash = startVideoSplash();
        BlackVideoMainActivity main = (BlackVideoMainActivity) follow(splash);
        assertTrue(splash.isFinishing());
        CategoryFragment fragment = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.viewpager);
        assertTrue(waitFor(() -> fragment.categories != null, 10000));
        return fragment;
    }

    /** From the video splash to the list of the category at grid row position. */
    static BlackVideoListActivity openCategory(int position) {
        CategoryFragment fragment = openCategories();
        tapRow(fragment.recyclerView, position);
        BlackVideoListActivity list = (BlackVideoListActivity) follow(fragment.getActivity());
        assertTrue(waitFor(() -> list.videoAdapter != null && list.loaderLayout.getVisibility() == View.GONE, 10000));
        return list;
    }

    static void waitForLoad(BlackVideoListActivity list) {
        assertTrue(waitFor(() -> list.loaderLayout.getVisibility() == View.GONE, 10000));
    }

    /** What the app's own client gets for a getVideos request. */
    static List<ModelVideo> videos(int category, int page, String type, String language) throws Exception {
        return ActivityHelper.getClient().create(VideoApi.class)
                .getVideos(TOKEN, "com.example.videoapp", category, page, "", type, language).execute().body().getData();
    }

    static List<Integer> ids(List<ModelVideo> videos) {
        List<Integer> ids = new ArrayList<>();
        for (ModelVideo v : videos) ids.add(v.getId());
        return ids;
    }

}
