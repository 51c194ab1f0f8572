/*
 * Checks the video part of the app against the local stub server: the splash that loads languages,
 * the category grid with its ad row, the paged video list, and the coroutine bridge awaitBody. The
 * base class supplies helpers that open screens, wait with waitFor and waitForLoad, lay out and
 * tap recycler rows, and query the stub directly through videos(category, page, sort, language),
 * whose results serve as the expected lists. CategoryFragment.instance is a static that survives
 * between visits, so tests reach the grid through it. Tests that stop the server restart it in a
 * finally block, because the tests that follow need it on the same port.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.helper.ActivityHelper;
import app.listing.category.CategoryFragment;
import app.network.AppUtilsKt;
import app.network.api.VideoApi;
import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import retrofit2.Call;
import retrofit2.HttpException;
import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoMainActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.DataItem;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.ModelVideo;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.VideoListModel;

/** Issue 7: the video splash, the category grid and the video list against the stub server. */
public class VideoPartTest extends VideoTestBase {
    @Test
    public void theSplashLoadsLanguagesAndTheGridListsTheCategories() {
        CategoryFragment fragment = openCategories();
        List<String> languages = new ArrayList<>();
        // Collects, in their stored order, the names of the languages the splash put into the app
        // controller.
        MainAppController.getInstance().langItems.forEach(l -> languages.add(l.getName()));
        assertEquals(List.of("All", "Hindi", "English", "Punjabi", "Tamil", "Marathi"), languages);
        // 14 categories and one ad row before the 13th.
        assertEquals(15, fragment.adapter.getItemCount());
        assertEquals("Attitude", fragment.adapter.items.get(0).getName());
        // Lays out the grid so row 0 has a view holder; before layout,
        // findViewHolderForAdapterPosition gives null.
        layout(fragment.recyclerView);
        assertEquals(View.VISIBLE, fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).getVisibility());
        // A storage-permission request that was cancelled answers with no results.
        fragment.getActivity().onRequestPermissionsResult(1, new String[0], new int[0]);
    }

    /** Whether every category row laid out shows its icon (its loader hidden), and there are some. */
    static boolean iconsShown(CategoryFragment fragment) {
        layout(fragment.recyclerView);
        int shown = 0;
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            View row = fragment.recyclerView.getChildAt(i);
            // Rows whose card is hidden carry no icon and are skipped.
            if (row.findViewById(R.id.cardView).getVisibility() != View.VISIBLE) continue;
            // Any shown row whose loader is still visible fails the check at once.
            if (row.findViewById(R.id.loader_layout).getVisibility() != View.GONE) return false;
            shown++;
        }
        // At least one shown row is required, so an empty or not yet filled grid counts as not
        // done.
        return shown > 0;
    }

    @Test
    public void theCategoryIconsShowOnEveryVisit() {
        ActivityController<BlackVideoMainActivity> first = open(startVideoSplash(), BlackVideoMainActivity.class);
        CategoryFragment fragment = CategoryFragment.instance;
        // Waits up to 10 s for the categories to arrive and for every laid-out row to show its
        // icon.
        assertTrue(waitFor(() -> fragment.categories != null && iconsShown(fragment), 10000));
        // its storage-permission request went to the system's screen; the next screen started must be the splash's
        shadowOf(first.get()).clearNextStartedActivities();
        // Destroys the first screen so the second visit runs on a new activity, while the
        // assertion below shows the fragment instance is kept.
        first.pause().stop().destroy();

        // The second visit reuses the fragment and its adapter.
        assertSame(fragment, openCategories());
        assertTrue(waitFor(() -> iconsShown(fragment), 10000));
    }

    @Test
    public void everyTwelfthCategoryBringsAFullWidthAdRow() {
        CategoryFragment fragment = openCategories();
        List<DataItem> rows = fragment.adapter.items;
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanSizeLookup();
        // The ad row sits at position 12, after twelve categories, and carries the same id as the
        // category that follows it at 13.
        assertEquals("1", rows.get(12).getIsAds());
        // The ad row spans 3 columns, the full width, while the category rows on either side span
        // 1.
        assertEquals(3, spans.getSpanSize(12));
        assertEquals("0", rows.get(13).getIsAds());
        assertEquals(rows.get(12).getId(), rows.get(13).getId());
        assertEquals(1, spans.getSpanSize(11));
        assertEquals(1, spans.getSpanSize(13));
        // A category row's holder recycled for the ad row opens nothing when tapped.
        RecyclerView.ViewHolder holder = fragment.adapter.onCreateViewHolder(fragment.recyclerView, 0);
        fragment.adapter.onBindViewHolder(holder, 0);
        fragment.adapter.onBindViewHolder(holder, 12);
        // Clears the screens already started, so the null check sees only what the click starts.
        shadowOf(fragment.getActivity()).clearNextStartedActivities();
        holder.itemView.performClick();
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aCategoryTappedAfterTheAdRowOpensThatCategory() {
        CategoryFragment fragment = openCategories();
        // Position 14 lies past the ad row; the intent must carry that row's own item, here id 14
        // and its name, not the item one position earlier.
        tapRow(fragment.recyclerView, 14);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BlackVideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(14, intent.getIntExtra("CategoryId", 0));
        assertEquals(fragment.adapter.items.get(14).getName(), intent.getStringExtra("CategoryName"));
    }

    @Test
    public void aCategoryListsItsVideosAndAFullPageAsksForTheNext() throws Exception {
        // Row 2 is "Love" (id 3), which has 18 videos: a page of 15, then a page of 3.
        BlackVideoListActivity list = openCategory(2);
        assertEquals("Love", list.getSupportActionBar().getTitle());
        // The first page must match, by id, the stub's answer for category 3, page 1, sort
        // "latest" and no language.
        assertEquals(ids(videos(3, 1, "latest", "")), ids(list.videos));
        // A full page of 15 leaves isLastPage false, so more may still be asked for.
        assertFalse(list.isLastPage);
        // Bringing up row 14, the last row of page 1, is what starts the request for page 2.
        tapRow(list.videoList, 14);
        // The last row bound again before page 2 arrives asks for nothing more.
        list.videoAdapter.notifyItemChanged(14);
        layout(list.videoList);
        waitForLoad(list);
        // Page 2 leaves the list at 15 + 3 = 18 and no more, so the rebind above sent no second
        // request; the short page of 3 sets isLastPage.
        assertEquals(2, list.page);
        assertEquals(18, list.videos.size());
        assertTrue(list.isLastPage);
        // Pull to refresh starts again at page 1.
        list.onRefresh();
        waitForLoad(list);
        // Refresh drops the loaded pages and reloads page 1, so the list again equals the first
        // 15.
        assertEquals(1, list.page);
        assertEquals(ids(videos(3, 1, "latest", "")), ids(list.videos));
    }

    @Test
    public void sortAndLanguageChangeTheRequestAndStartAtPageOne() throws Exception {
        BlackVideoListActivity list = openCategory(2);
        tapRow(list.videoList, 14);
        waitForLoad(list);
        // Choosing the popular sort empties the list and asks for page 1 again.
        list.findViewById(R.id.btnPopular).performClick();
        // The emptied list scrolls before the answer comes.
        list.videoList.scrollBy(0, -5000);
        waitForLoad(list);
        // The page is still 1 after the scroll, so scrolling the emptied list asked for no further
        // page.
        assertEquals(1, list.page);
        assertEquals(ids(videos(3, 1, "popular", "")), ids(list.videos));
        // The second tag is the first language (Hindi, id 1).
        tapRow(list.tagList, 1);
        waitForLoad(list);
        // The language id is kept as the string "1"; category 3 in that language has only 5
        // videos, fewer than a page, so this is the last page.
        assertEquals("1", list.languageId);
        assertEquals(ids(videos(3, 1, "popular", "1")), ids(list.videos));
        assertEquals(5, list.videos.size());
        assertTrue(list.isLastPage);
    }

    @Test
    public void anEmptyFirstPageShowsNoVideoFound() {
        // Category 999 is not known to the stub, so the first page comes back empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackVideoListActivity.class)
                .putExtra("CategoryId", 999).putExtra("CategoryName", "None");
        BlackVideoListActivity list = Robolectric.buildActivity(BlackVideoListActivity.class, intent).setup().get();
        waitForLoad(list);
        assertEquals(View.VISIBLE, list.txtMessage.getVisibility());
        assertEquals("No Video Found !!", list.txtMessage.getText().toString());
        // An answer with no data array shows the same.
        list.showVideos(new VideoListModel());
        assertEquals("No Video Found !!", list.txtMessage.getText().toString());
        assertTrue(list.videos.isEmpty());
    }

    @Test
    public void withTheServerDownTheScreensStopLoadingAndSaySo() throws Exception {
        BlackVideoListActivity list = openCategory(2);
        CategoryFragment fragment = CategoryFragment.instance;
        // With the stub stopped, every request fails, and each screen must clear its loader and
        // show its own message.
        stopServer();
        try {
            fragment.onRefresh();
            assertTrue(waitFor(() -> fragment.loader.getVisibility() == View.GONE, 10000));
            // The grid's toast uses the check_internet string resource, while the list's toast
            // uses a fixed text.
            assertEquals(list.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
            list.onRefresh();
            waitForLoad(list);
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            Activity splash = startVideoSplash();
            // The splash finishes itself once its request fails.
            assertTrue(waitFor(splash::isFinishing, 10000));
        } finally {
            // Restarts the stub even when an assertion fails, so later tests still find it.
            startServer();
        }
    }

    @Test
    public void offlineTheSplashShowsADialogWhoseOkClosesIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows its offline dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = startVideoSplash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted, which closes the dialog and finishes the splash.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theServerFiltersByCategoryAndLanguageAndPagesByFifteen() throws Exception {
        // Asks the stub directly, without any screen, to check the data the other tests rely on.
        List<ModelVideo> page1 = videos(3, 1, "latest", "");
        List<ModelVideo> page2 = videos(3, 2, "latest", "");
        assertEquals(15, page1.size());
        assertEquals(3, page2.size());
        // Page 2 starts with a video that is not on page 1, so paging does not repeat items.
        assertFalse(ids(page1).contains(page2.get(0).getId()));
        // Category 1 has 8 videos, and category 3 narrowed to language 3 has 4.
        assertEquals(8, videos(1, 1, "latest", "").size());
        assertEquals(4, videos(3, 1, "latest", "3").size());
        List<ModelVideo> popular = videos(3, 1, "popular", "");
        // Popular order is by view count, never rising from one video to the next; the views
        // arrive as strings and are parsed as long.
        for (int i = 1; i < popular.size(); i++) {
            assertTrue(Long.parseLong(popular.get(i - 1).getViews()) >= Long.parseLong(popular.get(i).getViews()));
        }
        ModelVideo first = page1.get(0);
        // Video URLs start with the server_url resource, and sizes are positive; the download
        // tests compare file lengths against these sizes.
        assertTrue(first.getVideoUrl().startsWith(RuntimeEnvironment.getApplication().getString(R.string.server_url)));
        assertTrue(first.getSize() > 0);
    }

    /** Runs awaitBody on a call and gives what it resumes with: the body, or the exception. */
    static Object awaitBody(Call<?> call) {
        Object[] result = new Object[1];
        AppUtilsKt.awaitBody(call, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                // On the JVM, a Kotlin continuation receives either the plain value or a
                // Result.Failure wrapper; the wrapper is opened so callers get the exception
                // itself.
                result[0] = value instanceof Result.Failure ? ((Result.Failure) value).exception : value;
            }
        });
        // Waits up to 10 s for the continuation to be resumed; a null in the slot means it has not
        // been resumed yet.
        assertTrue(waitFor(() -> result[0] != null, 10000));
        return result[0];
    }

    @Test
    public void awaitBodyResumesWithTheBodyOrFailsOnANullBodyOrANon2xx() throws Exception {
        VideoApi api = ActivityHelper.getClient().create(VideoApi.class);
        // Against the running stub, the call resumes with a parsed VideoListModel.
        assertTrue(awaitBody(api.getVideos(TOKEN, "com.example.videoapp", 3, 1, "", "latest", "")) instanceof VideoListModel);
        stopServer();
        // A server that answers languages with 204 (no body) and categories with 500.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        other.createContext("/", exchange -> {
            // Reads the request body fully before answering.
            exchange.getRequestBody().readAllBytes();
            // A length of -1 sends the status with no response body, so getLanguages gets an empty
            // 204 success and every other path gets a 500.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("getLanguages") ? 204 : 500, -1);
            exchange.close();
        });
        other.start();
        try {
            Object nullBody = awaitBody(api.getLanguages(TOKEN, "com.way2status.allstatus"));
            assertTrue(nullBody instanceof KotlinNullPointerException);
            // The exception's message names the API method whose body was null.
            assertTrue(((Throwable) nullBody).getMessage().contains("VideoApi.getLanguages"));
            Object non2xx = awaitBody(api.getVideoCategories(TOKEN, "com.way2status.allstatus", "general", ""));
            assertTrue(non2xx instanceof HttpException);
            assertEquals(500, ((HttpException) non2xx).code());
        } finally {
            // Stops the temporary server at once and brings the stub back for later tests.
            other.stop(0);
            startServer();
        }
    }
}
