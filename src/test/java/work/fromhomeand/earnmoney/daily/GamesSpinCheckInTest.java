/*
 * Drives the check-in and spin screens as a user would and checks the results in stored prefs, the
 * coin history table and the latest dialog. Each test either opens its screen through the
 * dashboard, or runs launch() to store the stub server's settings and then starts the activity
 * directly after editing prefs to set up the case. Looper time advances only as idle and idleFor
 * run the main looper, so a spin finishes inside idleFor(7500) and the 15 s pause passes inside
 * idleFor(16000).
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import work.fromhomeand.earnmoney.daily.Activity.DailyCheckInActivity;
import work.fromhomeand.earnmoney.daily.Activity.GetExtraCoinActivity;
import work.fromhomeand.earnmoney.daily.Activity.ScratchCardActivity;
import work.fromhomeand.earnmoney.daily.Activity.SpinWheelActivity;
import work.fromhomeand.earnmoney.daily.Activity.VideoSplashActivity;

/** Jobs 6 and 7: the daily check-in and the spin wheel. */
public class GamesSpinCheckInTest extends GamesTestBase {

    /**
     * Today minus the given days, in the dd-MMM-yyyy form the first test shows the check-in date
     * is stored in; month names follow the default locale.
     */
    static String dayBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
    }

    /**
     * The seven day boxes' enabled states in day order, ready for comparison with Arrays.equals.
     */
    static boolean[] enabledDays(DailyCheckInActivity checkIn) {
        TextView[] days = {checkIn.tvDay1, checkIn.tvDay2, checkIn.tvDay3, checkIn.tvDay4, checkIn.tvDay5,
                checkIn.tvDay6, checkIn.tvDay7};
        boolean[] enabled = new boolean[7];
        for (int i = 0; i < 7; i++) {
            enabled[i] = days[i].isEnabled();
        }
        return enabled;
    }

    @Test
    public void checkInPaysTheFirstDayOnceAndShowsTheReward() {
        DailyCheckInActivity checkIn = (DailyCheckInActivity) openFromDashboard(R.id.llDailyCheck);
        // A fresh install opens only day 1.
        assertTrue(Arrays.equals(new boolean[]{true, false, false, false, false, false, false}, enabledDays(checkIn)));
        int before = point();

        checkIn.tvDay1.performClick();
        idle();

        assertEquals(before + 10, point());
        assertEquals(dayBefore(0), userData().getString("checkInDate", ""));
        assertTrue(userData().getBoolean("day1", false));
        assertEquals(Arrays.asList("10"), history("DailyCheck"));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("You got 10 points! Press Ok.", ((TextView) reward.findViewById(R.id.tvDescription)).getText().toString());
        reward.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(reward.isShowing());

        // The same day again: every box is closed.
        DailyCheckInActivity again = start(DailyCheckInActivity.class).get();
        // new boolean[7] is all false: a second check-in on the same day is closed.
        assertTrue(Arrays.equals(new boolean[7], enabledDays(again)));
    }

    @Test
    public void withoutAnInterstitialTheCheckInStillPaysAndItsDialogCloses() {
        launch();
        // Google without an interstitial id, asked to reload at once; then no ad network at all.
        settings().edit().putString("Interstialads_id", "").putInt("fullnextcount", 0).commit();
        for (String network : new String[]{"Google", ""}) {
            settings().edit().putString("display_ad_type", network).commit();
            // Clearing day1 and the date opens day 1 again each round; the network name is the
            // assertion message, so a failure names its round.
            userData().edit().remove("day1").remove("checkInDate").commit();
            DailyCheckInActivity checkIn = start(DailyCheckInActivity.class).get();
            int before = point();
            checkIn.tvDay1.performClick();
            idle();
            assertEquals(network, before + 10, point());
            Dialog reward = ShadowDialog.getLatestDialog();
            reward.findViewById(R.id.btnOk).performClick();
            idle();
            assertFalse(network, reward.isShowing());
        }
    }

    @Test
    public void theDayAfterACheckInOpensTheNextDay() {
        launch();
        // Two days done and the last check-in yesterday: only day 3 opens.
        userData().edit().putBoolean("day1", true).putBoolean("day2", true).putString("checkInDate", dayBefore(1)).commit();
        DailyCheckInActivity checkIn = start(DailyCheckInActivity.class).get();
        assertTrue(Arrays.equals(new boolean[]{false, false, true, false, false, false, false}, enabledDays(checkIn)));
    }

    @Test
    public void aMissedDayStartsAgainAtDayOne() {
        launch();
        // A last check-in two days back breaks the run: day 1 opens again and day2 is removed.
        userData().edit().putBoolean("day1", true).putBoolean("day2", true).putString("checkInDate", dayBefore(2)).commit();
        DailyCheckInActivity checkIn = start(DailyCheckInActivity.class).get();
        assertTrue(Arrays.equals(new boolean[]{true, false, false, false, false, false, false}, enabledDays(checkIn)));
        assertFalse(userData().contains("day2"));
    }

    @Test
    public void aSpinPaysItsSectorLogsItAndStartsTheWait() {
        SpinWheelActivity spin = (SpinWheelActivity) openFromDashboard(R.id.llLuckySpinner);
        assertEquals("Spin Left: 10", spin.spinText.getText().toString());
        int before = point();

        spin.spinButton.performClick();
        // Lets the spin play out in looper time before the result dialog is read.
        idleFor(7500);

        Dialog result = ShadowDialog.getLatestDialog();
        String text = ((TextView) result.findViewById(R.id.tvDescription)).getText().toString();
        assertTrue(text, text.matches("You won \\d+ points!"));
        // Keeps only the digits, so "You won 8 points!" gives 8.
        int won = Integer.parseInt(text.replaceAll("\\D", ""));
        assertEquals(before + won, point());
        assertEquals(Arrays.asList(String.valueOf(won)), history("SpinWheel"));
        assertEquals("Spin Left: 9", spin.spinText.getText().toString());
        result.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(result.isShowing());

        // Within the 15 s wait a spin is refused.
        idleFor(5000);
        spin.spinButton.performClick();
        idle();
        assertEquals("Please wait until 15 seconds to finish.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(before + won, point());

        // The tiles open the scratch card, the video status and the extra coins.
        spin.scratchCardLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the tile
        // just tapped.
        assertEquals(ScratchCardActivity.class.getName(), shadowOf(spin).getNextStartedActivity().getComponent().getClassName());
        spin.watchVideosLayout.performClick();
        assertEquals(VideoSplashActivity.class.getName(), shadowOf(spin).getNextStartedActivity().getComponent().getClassName());
        spin.extraCoinLayout.performClick();
        assertEquals(GetExtraCoinActivity.class.getName(), shadowOf(spin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWheelPaysTheSectorUnderThePointer() {
        launch();
        SpinWheelActivity spin = start(SpinWheelActivity.class).get();
        // Stop angle -> the sector under the pointer: 20 deg "02", 100 deg "04", 200 deg "08", 350 deg "01".
        int[][] stopAndPoints = {{7180, 2}, {7100, 4}, {7000, 8}, {6850, 1}};
        for (int[] stop : stopAndPoints) {
            int before = point();
            spin.spinButton.performClick();
            // Set after the click and before the looper runs, so the spin plays out toward this
            // angle.
            spin.targetAngle = stop[0];
            idleFor(7500);
            assertEquals(before + stop[1], point());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            // Waits out the 15 s pause so the next round's spin is accepted.
            idleFor(16000);
        }
    }

    @Test
    public void withoutAnInterstitialTheSpinResultStillCloses() {
        launch();
        // Empties both ad ids and sets fullnextcount to 0, as in the check-in case, then tries
        // each network in turn, with "" for none.
        settings().edit().putString("Interstialads_id", "").putString("fb_inr", "").putInt("fullnextcount", 0).commit();
        for (String network : new String[]{"Google", "Facebook", ""}) {
            settings().edit().putString("display_ad_type", network).commit();
            SpinWheelActivity spin = start(SpinWheelActivity.class).get();
            spin.spinButton.performClick();
            idleFor(7500);
            Dialog result = ShadowDialog.getLatestDialog();
            result.findViewById(R.id.btnOk).performClick();
            idle();
            assertFalse(network, result.isShowing());
            idleFor(16000);
        }
    }

    @Test
    public void withNoSpinsLeftASpinIsRefusedAndAVideoGivesSpinsBack() {
        launch();
        // With customtotalspin at 10 the click pays nothing, the total stays 10 and sorryDialog
        // shows.
        settings().edit().putInt("customtotalspin", 10).commit();
        // The controller is kept for the pause and resume that act out the return from the video.
        ActivityController<SpinWheelActivity> controller = start(SpinWheelActivity.class);
        SpinWheelActivity spin = controller.get();
        idle();
        int before = point();

        spin.spinButton.performClick();
        idleFor(7500);
        assertEquals(before, point());
        assertEquals(10, settings().getInt("customtotalspin", 0));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer == spin.sorryDialog && offer.isShowing());

        offer.findViewById(R.id.btnWatch).performClick();
        idle();
        // The Watch button records one watched video before the screen returns.
        assertEquals(1, settings().getInt("custmvideocount", 0));
        // The first return pays 20 and gives back "spinonvideo" (3) spins.
        controller.pause().resume();
        assertEquals(before + 20, point());
        assertEquals("Spin Left: 3", spin.spinText.getText().toString());
    }
}
