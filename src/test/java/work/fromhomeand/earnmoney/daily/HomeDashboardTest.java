/*
 * Drives the home screen, dashboard, rewarded video, invite, more-apps, install-and-earn and demo
 * screens through Robolectric and checks which intents, dialogs, toasts and stored values each
 * action produces. Each test gets its screen from the AppTestBase helpers, such as home(),
 * dashboard() or launch(). It then clicks views and reads the intent that next(...) returns, the
 * latest dialog from ShadowDialog, or the latest toast from ShadowToast. The two static helpers
 * are shared: goOffline() is also called from RedeemProfileHistoryTest, and tap() sends a real
 * touch gesture where performClick would not reach the list's handling.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

import work.fromhomeand.earnmoney.daily.Activity.DailyCheckInActivity;
import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;
import work.fromhomeand.earnmoney.daily.Activity.GetExtraCoinActivity;
import work.fromhomeand.earnmoney.daily.Activity.HistoryAct;
import work.fromhomeand.earnmoney.daily.Activity.HomeActivity;
import work.fromhomeand.earnmoney.daily.Activity.InstallAndEarnActivity;
import work.fromhomeand.earnmoney.daily.Activity.MoreAppActivity;
import work.fromhomeand.earnmoney.daily.Activity.ProfileActivity;
import work.fromhomeand.earnmoney.daily.Activity.RedeemActivity;
import work.fromhomeand.earnmoney.daily.Activity.ScratchCardActivity;
import work.fromhomeand.earnmoney.daily.Activity.ShareAppCoinActivity;
import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;
import work.fromhomeand.earnmoney.daily.Activity.SpinWheelActivity;
import work.fromhomeand.earnmoney.daily.Activity.StartScrrn;

/** Issue 3: Home, dashboard, rewarded video, invite, more apps, install-and-earn and demo, from the app's start. */
public class HomeDashboardTest extends AppTestBase {

    /**
     * Cuts all networking in the shadowed ConnectivityManager, so code that checks the active
     * network finds none. The change lasts until the test ends.
     */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both calls are made: clearing the network list alone would still leave an active
        // NetworkInfo to report, and nulling only the active info would leave networks listed.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Sends a press-and-release at the centre of child through its parent view, so the parent's
     * own touch handling sees the gesture. The child's left and top are in the parent's
     * coordinates, so child must be a direct child of view. For example, a row at left 0, width
     * 200, top 100 and height 60 is tapped at (100, 130).
     */
    static void tap(View view, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release is timed 50 ms after the press, so the pair reads as a short tap and not a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeMakesAReferralCodeSharesRatesAndOpensTheDashboard() {
        HomeActivity home = home();
        // A referral code is expected to exist right after the first home launch: exactly six
        // characters, each an upper-case letter or a digit.
        assertTrue(userData().getString("refCode", "").matches("[A-Z0-9]{6}"));
        String market = "market://details?id=" + home.getPackageName();

        home.shareButton.performClick();
        // Share goes through a chooser whose EXTRA_INTENT holds the real ACTION_SEND, so the text
        // is read from the inner intent.
        Intent share = next(home);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));

        home.rateButton.performClick();
        assertEquals(market, next(home).getDataString());

        home.findViewById(R.id.imgShare).performClick();
        // Unlike shareButton, whose text only has to end with the store path, this share icon must
        // send exactly the full Play Store web link as its text.
        Intent link = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), link.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.imgMore).performClick();
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());

        home.startButton.performClick();
        // open(...) is the base helper; here it is given the Deshboard class to check that start
        // leads to the dashboard.
        open(home, DeshboardActivity.class);
    }

    @Test
    public void offlineShareOnHomeShowsTheNoInternetDialog() {
        HomeActivity home = home();
        // Networking is cut only after home() has finished, so the launch itself still has a
        // connection and only the share click runs offline.
        goOffline();
        home.findViewById(R.id.imgShare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection available.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        // Offline, no activity may be started; the test expects next(...) to give null when
        // nothing was launched.
        assertNull(next(home));
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theReferralCodeIsKeptAcrossLaunches() {
        home();
        String code = userData().getString("refCode", "");
        // A second launch must reuse the stored code rather than make a new one, so the value read
        // before and after must match.
        home();
        assertEquals(code, userData().getString("refCode", ""));
    }

    @Test
    public void dashboardShowsTheBalanceTilesOpenTheirScreensAndTheStripListsPayments() throws Exception {
        // The balance is written before the dashboard is built, because the dashboard reads it
        // while starting up.
        userData().edit().putString("point", "1234").commit();
        DeshboardActivity dash = dashboard().get();
        assertEquals("1234", dash.pointsText.getText().toString());

        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i]. An entry
        // added to one array needs a matching entry at the same index in the other.
        int[] tiles = {R.id.llDailyCheck, R.id.llLuckySpinner, R.id.ll_Invite, R.id.llGetCoin, R.id.ll_MyProfile,
                R.id.ll_NewOffers, R.id.ll_ScratchCard, R.id.ll_SlotMachine, R.id.history};
        Class<?>[] screens = {DailyCheckInActivity.class, SpinWheelActivity.class, ShareAppCoinActivity.class,
                RedeemActivity.class, ProfileActivity.class, GetExtraCoinActivity.class, ScratchCardActivity.class,
                SlotMachineActivity.class, HistoryAct.class};
        for (int i = 0; i < tiles.length; i++) {
            dash.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(dash).getComponent().getClassName());
        }

        // the promo tile opens the stored promo link in a custom tab
        dash.findViewById(R.id.reladsimg).performClick();
        Intent promo = next(dash);
        // The promo opens as a custom tab pinned to the Chrome package. Its URL must equal the
        // Qureurl value in settings().
        assertEquals("com.android.chrome", promo.getPackage());
        assertEquals(settings().getString("Qureurl", ""), promo.getDataString());

        // the recent-payments strip lists assets/paid_user.json
        int count;
        // The expected row count comes from the bundled asset itself, so the test keeps passing
        // when the JSON gains or loses entries. try-with-resources closes the stream.
        try (InputStream in = dash.getAssets().open("paid_user.json")) {
            count = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("payed_user").length();
        }
        RecyclerView strip = dash.recentPaymentsView;
        assertEquals(count, strip.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) would give null
        // without this call.
        layout(dash);
        View first = strip.getChildAt(0);
        first.findViewById(R.id.thumbnail).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // The dialog title is matched against the model at the row's adapter position, not against
        // index 0. This way the check still holds if layout puts a different item first.
        assertEquals(dash.paidUsers.get(strip.getChildAdapterPosition(first)).name,
                ((TextView) details.findViewById(R.id.title)).getText().toString());
        details.findViewById(R.id.btnExit).performClick();

        // scrolling to the end appends a shuffled copy that the strip then shows
        strip.scrollBy(100000, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // One copy is appended per trip to the end: with 20 entries in the JSON, the list grows to
        // 40, and the adapter must report the same 40.
        assertEquals(2 * count, dash.paidUsers.size());
        assertEquals(2 * count, strip.getAdapter().getItemCount());
        layout(dash);
        // A second layout is needed so the new rows exist; a strip that can scroll further right
        // proves they were added after the old last item.
        assertTrue(strip.canScrollHorizontally(1));
    }

    @Test
    public void anOfflineTileShowsAToastAndOpensNoScreen() {
        DeshboardActivity dash = dashboard().get();
        goOffline();
        // llGetCoin is the tile that opens RedeemActivity in the tile loop above; offline it must
        // only show a toast.
        dash.findViewById(R.id.llGetCoin).performClick();
        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertNull(next(dash));
    }

    @Test
    public void aRewardedVideoWatchedToTheEndAddsTenCoins() {
        ActivityController<DeshboardActivity> controller = dashboard();
        DeshboardActivity dash = controller.get();
        dash.videoStatusButton.performClick();
        // Two seconds of fake time let the delayed ad callbacks run on the main looper before the
        // stored balance is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Starting from no stored balance, a watched video leaves both point and tempPoint at
        // "10".
        assertEquals("10", userData().getString("point", ""));
        assertEquals("10", userData().getString("tempPoint", ""));
        // The stored balance changes at once, but the on-screen text shows it only after a pause
        // and resume.
        controller.pause().resume();
        assertEquals("10", dash.pointsText.getText().toString());
    }

    @Test
    public void aRewardedVideoClosedBeforeTheEndAddsNothing() {
        DeshboardActivity dash = dashboard().get();
        // completeOnShow is a static flag, so it is reset in the finally block; otherwise every
        // later test in the same JVM would see videos close early.
        com.google.android.gms.ads.reward.RewardedVideoAd.completeOnShow = false;
        try {
            dash.videoStatusButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            com.google.android.gms.ads.reward.RewardedVideoAd.completeOnShow = true;
        }
        // point falls back to "0" when absent, but tempPoint falls back to "". So a closed video
        // is expected to write tempPoint as "0" rather than leave it unset.
        assertEquals("0", userData().getString("point", "0"));
        assertEquals("0", userData().getString("tempPoint", ""));
    }

    @Test
    public void inviteShowsTheReferralCodeAndSharesItsText() {
        DeshboardActivity dash = dashboard().get();
        dash.inviteButton.performClick();
        ShareAppCoinActivity share = open(dash, ShareAppCoinActivity.class).get();
        String code = userData().getString("refCode", "");
        assertEquals(code, share.referCodeText.getText().toString());
        assertEquals(share.getString(R.string.invite), ((TextView) share.findViewById(R.id.tvTitle)).getText().toString());
        // the configured Google native ad is shown in its placeholder
        waitFor(() -> ((ViewGroup) share.findViewById(R.id.fl_adplaceholder_sec)).getChildCount() == 1, 3000);
        assertEquals(1, ((ViewGroup) share.findViewById(R.id.fl_adplaceholder_sec)).getChildCount());

        share.shareButton.performClick();
        Intent chooser = next(share);
        assertEquals(share.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must be the share_text string, a space, the referral code and another
        // space, with the store link at the end.
        assertTrue(text, text.startsWith(share.getString(R.string.share_text) + " " + code + " "));
        assertTrue(text, text.endsWith(" here: https://play.google.com/store/apps/details?id=" + share.getPackageName()));
    }

    @Test
    public void moreAppsListsTheSettingsAppsOpensATappedLinkAndBackAsksToExit() {
        // launch() runs first so that settings, including the app list, are stored before
        // MoreAppActivity reads them.
        Activity start = launch();
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, new Intent(start, MoreAppActivity.class)).setup().get();
        RecyclerView list = more.moreAppList;
        // The adapter is set later, not during setup, so the test waits up to five seconds for it.
        assertTrue(waitFor(() -> list.getAdapter() != null, 5000));
        // Three apps are expected in the list.
        assertEquals(3, list.getAdapter().getItemCount());
        layout(more);
        View row = list.getChildAt(0);
        assertEquals(more.appList.get(list.getChildAdapterPosition(row)).app_name,
                ((TextView) row.findViewById(R.id.adstitle)).getText().toString());
        // The row is tapped through the list rather than with performClick, so the list's own
        // touch handling, which tap() sends to, sees the gesture.
        tap(list, row);
        Intent link = next(more);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(more.appList.get(list.getChildAdapterPosition(row)).app_link, link.getDataString());

        more.onBackPressed();
        // Answering no on the exit dialog returns to StartScrrn and finishes this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(StartScrrn.class.getName(), next(more).getComponent().getClassName());
        assertTrue(more.isFinishing());

        // A new instance is built because the first one is already finishing. Answering yes must
        // finish it without starting any other activity.
        MoreAppActivity again = Robolectric.buildActivity(MoreAppActivity.class, new Intent(start, MoreAppActivity.class)).setup().get();
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
        assertNull(next(again));
    }

    @Test
    public void installAndEarnAndTheDemoScreenOpenWithTheirLayoutAndTitle() {
        Activity start = launch();
        InstallAndEarnActivity install = Robolectric.buildActivity(InstallAndEarnActivity.class,
                new Intent(start, InstallAndEarnActivity.class)).setup().get();
        assertEquals(install.getString(R.string.installandearn), ((TextView) install.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(install.findViewById(R.id.recyclarView) instanceof RecyclerView);

        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(start, DemoActivity.class)).setup().get();
        ViewGroup content = demo.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The demo layout is a single container whose first child is the TextView showing "Demo".
        assertEquals("Demo", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
