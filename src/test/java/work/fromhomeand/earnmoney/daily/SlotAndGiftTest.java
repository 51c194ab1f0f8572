/*
 * Drives the slot machine and gift-box screens under Robolectric and checks coins, stored counts,
 * history and dialogs against what the screens show. Tests either open a screen from the dashboard
 * or call launch() and start the activity directly, then move the main looper and clock forward
 * with idle, idleFor and stepUntil from the base class. Stored state is read back from the
 * userData preferences: "slot" holds the spins left as a string and "get_extra_time" holds the
 * start of the gift wait. The first spin test lets the real reel animation run, while the payout
 * test skips it by setting reel positions and calling the scroll listener itself.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import work.fromhomeand.earnmoney.daily.Activity.GetExtraCoinActivity;
import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;

/** Jobs 9 and 10: the slot machine and the extra coins (gift boxes). */
public class SlotAndGiftTest extends GamesTestBase {

    /**
     * Reads the text of whichever dialog was shown last, so it must be called right after the step
     * that shows the result dialog.
     */
    static String description() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString();
    }

    /**
     * Turns a box label into its number by dropping the " coins" suffix, e.g. "25 coins" gives 25;
     * any other text makes parseInt throw.
     */
    static int coins(TextView box) {
        return Integer.parseInt(box.getText().toString().replace(" coins", ""));
    }

    @Test
    public void aSpinTurnsTheReelsAndPaysWhatTheyShow() {
        SlotMachineActivity slot = (SlotMachineActivity) openFromDashboard(R.id.ll_SlotMachine);
        idle();
        assertEquals("Slot Left : 5", slot.tvSlotLeft.getText().toString());
        int before = point();
        long start = SystemClock.uptimeMillis();
        // A one-element array lets the listener lambda, which can only capture effectively final
        // locals, count each item change of the first reel.
        int[] turned = {0};
        slot.getWheel(R.id.wheelView1).changingListeners.add((wheel, oldItem, newItem) -> turned[0]++);

        slot.spinButton.performClick();
        // The stored count dropping from "5" to "4" marks the spin as finished and counted; the 10
        // s limit covers the 7 s of turning.
        stepUntil(() -> "4".equals(userData().getString("slot", "")), 10000);

        // The reel went round for 7 s (301..350 items, some passed within one step).
        assertTrue(SystemClock.uptimeMillis() - start >= 7000);
        assertTrue("turned " + turned[0], turned[0] > 100);
        int a = slot.getWheel(R.id.wheelView1).getCurrentItem();
        int b = slot.getWheel(R.id.wheelView2).getCurrentItem();
        int c = slot.getWheel(R.id.wheelView3).getCurrentItem();
        // This is the same rule as the screen's payout: three equal reels pay 10, any equal pair
        // pays 5, and anything else pays 0. For example, items 2, 5, 2 match on a and c and pay 5.
        int pay = a == b && b == c ? 10 : a == b || a == c || b == c ? 5 : 0;
        assertEquals(before + pay, point());
        // Only a win adds a history entry, holding the amount as a string, so a loss leaves the
        // history empty.
        assertEquals(pay == 0 ? Collections.emptyList() : Arrays.asList(String.valueOf(pay)), history("SlotMachine"));
        assertEquals(pay == 0 ? "Better luck next time!" : "You got " + pay + " points!", description());
        assertEquals("Slot Left : 4", slot.tvSlotLeft.getText().toString());
    }

    @Test
    public void threeAlikePayTenTwoAlikeFiveAndNoneNothing() {
        launch();
        SlotMachineActivity slot = start(SlotMachineActivity.class).get();
        idle();
        int[][] reels = {{2, 2, 2}, {1, 3, 1}, {0, 1, 4}};
        int[] pays = {10, 5, 0};
        for (int i = 0; i < reels.length; i++) {
            slot.getWheel(R.id.wheelView1).setCurrentItem(reels[i][0]);
            slot.getWheel(R.id.wheelView2).setCurrentItem(reels[i][1]);
            slot.getWheel(R.id.wheelView3).setCurrentItem(reels[i][2]);
            int before = point();
            // Calling the listener for the third reel runs the payout for the positions just set,
            // with no animation; each call also counts down the stored slots, as the "2" checked
            // below shows.
            slot.wheelScrollListener.onScrollingFinished(slot.getWheel(R.id.wheelView3));
            assertEquals(before + pays[i], point());
        }
        assertEquals(Arrays.asList("10", "5"), history("SlotMachine"));
        assertEquals("2", userData().getString("slot", ""));

        // A win started the 10 s wait: a spin now is refused.
        slot.spinButton.performClick();
        idle();
        assertEquals("Please wait until 10 seconds to finish.", description());
        assertEquals("2", userData().getString("slot", ""));
    }

    @Test
    public void withNoAdNetworkASpinStillTurnsTheReels() {
        launch();
        // An empty ad type means no ad network is chosen, yet the spin must still run to its end
        // and count down the slots.
        settings().edit().putString("display_ad_type", "").commit();
        SlotMachineActivity slot = start(SlotMachineActivity.class).get();
        idle();
        slot.spinButton.performClick();
        stepUntil(() -> "4".equals(userData().getString("slot", "")), 10000);
    }

    @Test
    public void withNoSlotsLeftASpinIsRefusedAndAVideoGivesTwo() {
        launch();
        // With zero spins left, the spin button shows the out-of-spin dialog instead of turning
        // the reels.
        userData().edit().putString("slot", "0").commit();
        ActivityController<SlotMachineActivity> controller = start(SlotMachineActivity.class);
        SlotMachineActivity slot = controller.get();
        idle();
        int before = point();

        slot.spinButton.performClick();
        idle();
        assertTrue(slot.outOfSpinDialog.isShowing());
        assertFalse(slot.spinning);
        assertEquals(before, point());

        slot.outOfSpinDialog.findViewById(R.id.btnWatch).performClick();
        idle();
        // The reward and its label are checked only after the screen has gone through onPause and
        // onResume.
        controller.pause().resume();
        assertEquals("2", userData().getString("slot", ""));
        assertEquals("Slot Left : 2", slot.tvSlotLeft.getText().toString());
        assertFalse(slot.outOfSpinDialog.isShowing());
    }

    @Test
    public void threeGiftBoxesPayTheSumTheyShowAndStartTheWait() {
        GetExtraCoinActivity gifts = (GetExtraCoinActivity) openFromDashboard(R.id.ll_NewOffers);
        idle();
        int before = point();

        // These are the three boxes of the first round; each is opened with its own click, and the
        // looper is run so its coin label is filled in.
        gifts.img_rotate.performClick();
        idle();
        gifts.img_rotate4.performClick();
        idle();
        gifts.img_rotate2.performClick();
        idle();
        // The amounts are read from the labels before the 1.5 s idle; after that idle, the payout
        // and the switch to the countdown are checked.
        int shown = coins(gifts.txt_rotate) + coins(gifts.txt_rotate4) + coins(gifts.txt_rotate2);
        idleFor(1500);

        assertEquals(before + shown, point());
        assertEquals(Arrays.asList(String.valueOf(shown)), history("FreeGifts"));
        assertEquals(View.GONE, gifts.mainLl.getVisibility());
        assertEquals(View.VISIBLE, gifts.timerRl.getVisibility());
        String left = gifts.rewardText.getText().toString();
        // 1:59:ss means a fresh two-hour wait with about a second and a half gone.
        assertTrue(left, left.matches("1:59:\\d+"));

        // Two hours on, the same screen offers a new round, which pays only its own boxes.
        idleFor(2 * 60 * 60 * 1000L);
        assertEquals(View.VISIBLE, gifts.mainLl.getVisibility());
        // The second round uses the other three boxes, and the history gains a second entry
        // holding only this round's sum.
        gifts.img_rotate1.performClick();
        idle();
        gifts.img_rotate3.performClick();
        idle();
        gifts.img_rotate5.performClick();
        idle();
        int again = coins(gifts.txt_rotate1) + coins(gifts.txt_rotate3) + coins(gifts.txt_rotate5);
        idleFor(1500);
        assertEquals(before + shown + again, point());
        assertEquals(Arrays.asList(String.valueOf(shown), String.valueOf(again)), history("FreeGifts"));
    }

    @Test
    public void withoutAnInterstitialATappedBoxStillOpens() {
        launch();
        // Google without an interstitial id, asked to reload at once; then no ad network at all.
        settings().edit().putString("Interstialads_id", "").putInt("fullnextcount", 0).commit();
        for (String network : new String[]{"Google", ""}) {
            settings().edit().putString("display_ad_type", network).commit();
            GetExtraCoinActivity gifts = start(GetExtraCoinActivity.class).get();
            gifts.img_rotate.performClick();
            idle();
            // The assertion message carries the network name, so a failure shows which of the two
            // passes broke.
            assertEquals(network, View.VISIBLE, gifts.rl_rotate.getVisibility());
        }
    }

    @Test
    public void aVisitWithinTwoHoursShowsTheCountdownAndOneAfterShowsTheBoxes() {
        launch();
        long now = new Date().getTime();
        // The wait start is written from wall-clock time taken from Date, not SystemClock, and set
        // 30 minutes in the past.
        userData().edit().putLong("get_extra_time", now - 30 * 60 * 1000L).commit();
        GetExtraCoinActivity waiting = start(GetExtraCoinActivity.class).get();
        idleFor(1000);
        assertEquals(View.GONE, waiting.mainLl.getVisibility());
        assertEquals(View.VISIBLE, waiting.timerRl.getVisibility());
        String left = waiting.rewardText.getText().toString();
        // Two hours, less the 30 minutes already gone and the 1 s idle, leaves 1:29 and some
        // seconds.
        assertTrue(left, left.matches("1:29:\\d+"));

        // Three hours back is past the two-hour wait, so a new screen shows the boxes at once,
        // with no idle needed.
        userData().edit().putLong("get_extra_time", now - 3 * 60 * 60 * 1000L).commit();
        GetExtraCoinActivity later = start(GetExtraCoinActivity.class).get();
        assertEquals(View.VISIBLE, later.mainLl.getVisibility());
        assertEquals(View.GONE, later.timerRl.getVisibility());
    }
}
