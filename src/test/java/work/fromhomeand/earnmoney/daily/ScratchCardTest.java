/*
 * Tests the scratch card screen with native graphics, so the cover is really drawn and cleared by
 * touch. scratchAll() rubs a finger over the whole card. The tests then check that the shown coins
 * are credited once, that the scratches-left counter and history follow, and that the win dialog
 * closes with or without an interstitial. They also check that the last scratch hides the card and
 * that watching a video grants more. Counts are set through settings() before the screen starts,
 * and the card, message layout and watch button are read from static fields of
 * ScratchCardActivity.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import work.fromhomeand.earnmoney.daily.Activity.ScratchCardActivity;
import work.fromhomeand.earnmoney.daily.Add_Utils.ScratchCard;

/** Job 8: the scratch card (drawn for real, so scratching really clears the cover). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardTest extends GamesTestBase {

    /** Rubs a finger over the whole card, row by row. */
    static void scratchAll(ScratchCard card) {
        // Every event shares one press time, so the ACTION_DOWN at (0, 0) and all the moves form
        // one gesture. The path zigzags in steps of 10 px: y 0 goes to the right edge, y 10 back
        // to x 0, y 20 to the right edge again, down to the full height.
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= card.getHeight(); y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? card.getWidth() : 0, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 0, card.getHeight(), 0));
    }

    /**
     * Keeps only the digits of the coins text; for example "25 coins" gives "25".
     */
    static String shownCoins(ScratchCardActivity scratch) {
        return scratch.tvCoins.getText().toString().replaceAll("\\D", "");
    }

    @Test
    public void aScratchCreditsTheShownCoinsOnceAndCountsIt() {
        ScratchCardActivity scratch = (ScratchCardActivity) openFromDashboard(R.id.ll_ScratchCard);
        ScratchCard card = ScratchCardActivity.scratchCard;
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Scratch Left: 10", scratch.tvScratchLeft.getText().toString());
        String coins = shownCoins(scratch);
        int before = point();

        scratchAll(card);
        // A second full scratch must not pay again: the balance grows by the shown coins once, and
        // exactly one ScratchCard history entry is logged.
        scratchAll(card);

        assertEquals(before + Integer.parseInt(coins), point());
        assertEquals("Scratch Left: 9", scratch.tvScratchLeft.getText().toString());
        assertEquals(Arrays.asList(coins), history("ScratchCard"));
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals("You won " + coins + " coins!", ((TextView) won.findViewById(R.id.tvDescription)).getText().toString());
        won.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(won.isShowing());
        // After OK, less than half the cover counts as scratched, which shows the card was covered
        // again for the next scratch.
        assertTrue(card.getScratchedRatio() < 0.5f);
    }

    @Test
    public void withoutAnInterstitialTheWinDialogStillCloses() {
        launch();
        // Google without an interstitial id, asked to reload at once; then no ad network at all.
        settings().edit().putString("Interstialads_id", "").putInt("fullnextcount", 0).commit();
        for (String network : new String[]{"Google", ""}) {
            settings().edit().putString("display_ad_type", network).commit();
            start(ScratchCardActivity.class);
            idle();
            scratchAll(ScratchCardActivity.scratchCard);
            Dialog won = ShadowDialog.getLatestDialog();
            won.findViewById(R.id.btnOk).performClick();
            idle();
            assertFalse(network, won.isShowing());
        }
    }

    @Test
    public void theLastScratchHidesTheCardAndAVideoGrantsMore() {
        launch();
        // Storing 9 here makes the next scratch the last one, as the check for 0 scratches left
        // shows.
        settings().edit().putInt("customscratc", 9).commit();
        ActivityController<ScratchCardActivity> controller = start(ScratchCardActivity.class);
        ScratchCardActivity scratch = controller.get();
        idle();

        scratchAll(ScratchCardActivity.scratchCard);

        assertEquals("Scratch Left: 0", scratch.tvScratchLeft.getText().toString());
        assertEquals(View.GONE, ScratchCardActivity.scratchCard.getVisibility());
        assertEquals(View.VISIBLE, ScratchCardActivity.messageLayout.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();

        ScratchCardActivity.watchButton.performClick();
        idle();
        // The grant shows only after a pause and resume: the counter reads 3 and the card is
        // visible again.
        controller.pause().resume();
        assertEquals("Scratch Left: 3", scratch.tvScratchLeft.getText().toString());
        assertEquals(View.VISIBLE, ScratchCardActivity.scratchCard.getVisibility());
    }
}
