/*
 * Tests the redeem path from the dashboard: choosing an amount, the timed redeem process, paying
 * out, the payment-done screen, and the profile, profile-edit and history screens. Coin balances
 * live in the userData() preferences, and each payout writes a row to the contacts table that
 * ContactsDbHelper opens. lastHistoryRow() reads that row back, and HistoryAct lists the same
 * rows. Several tests launch a screen directly with Robolectric after launch() has stored the
 * settings, instead of clicking through the dashboard.
 */
package work.fromhomeand.earnmoney.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.util.ContactsDbHelper;
import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;
import work.fromhomeand.earnmoney.daily.Activity.HistoryAct;
import work.fromhomeand.earnmoney.daily.Activity.PaymentDoneActivity;
import work.fromhomeand.earnmoney.daily.Activity.ProfileActivity;
import work.fromhomeand.earnmoney.daily.Activity.RedeemActivity;
import work.fromhomeand.earnmoney.daily.Activity.RedeemProcessActivity;
import work.fromhomeand.earnmoney.daily.Activity.UserDetailChangeActivity;
import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;

/** Issue 4: redeem, redeem process, payment done, profile and history, from the dashboard's tiles and history icon. */
public class RedeemProfileHistoryTest extends AppTestBase {

    /**
     * The balance is stored before the dashboard is built so the dashboard and RedeemActivity
     * start with it. The llGetCoin tile is the one that opens RedeemActivity.
     */
    static RedeemActivity redeem(String balance) {
        userData().edit().putString("point", balance).commit();
        DeshboardActivity dash = dashboard().get();
        dash.findViewById(R.id.llGetCoin).performClick();
        return open(dash, RedeemActivity.class).get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the most recently inserted history row, the one with the highest id, as name,
     * phone_number and coin. It returns null when the table is empty; try-with-resources closes
     * the cursor. In another test the phone_number column holds a yyyy/MM/dd HH:mm:ss timestamp.
     */
    static String[] lastHistoryRow(Activity activity) {
        try (Cursor c = new ContactsDbHelper(activity).getReadableDatabase()
                .rawQuery("SELECT name, phone_number, coin FROM contacts ORDER BY id DESC LIMIT 1", null)) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
        }
    }

    @Test
    public void redeemWithEnoughCoinsOpensTheRedeemProcessWithTheAmount() {
        RedeemActivity redeem = redeem("50000");
        assertEquals("50000", text(redeem, R.id.tvPointToolbar));
        redeem.findViewById(R.id.cv_35_pp).performClick();
        Intent process = next(redeem);
        assertEquals(RedeemProcessActivity.class.getName(), process.getComponent().getClassName());
        // With 50000 coins the cv_35_pp card starts the redeem process and passes the amount 250
        // in the "money" extra.
        assertEquals(250, process.getIntExtra("money", 0));
    }

    @Test
    public void aBalanceOneCoinShortGetsTheSorryDialog() {
        RedeemActivity redeem = redeem("49999");
        redeem.findViewById(R.id.cv_35_pt).performClick();
        assertNull(next(redeem));
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        // The shortfall is the price minus the balance: 50000 − 49999 = 1, shown in the message
        // with the amount 250.
        assertEquals("You Need More 1 Coins For Win ₹ 250", ((TextView) sorry.findViewById(R.id.atv_sorry_title)).getText().toString());
        sorry.findViewById(R.id.btn_ok).performClick();
        assertFalse(sorry.isShowing());
    }

    @Test
    public void backShowsThePromoDialogWhenAPromoUrlIsSetAndLeavesOtherwise() {
        RedeemActivity redeem = redeem("0");
        redeem.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.card_click).performClick();
        Intent tab = next(redeem);
        assertEquals("com.android.chrome", tab.getPackage());
        // The promo card opens the Qureurl link from settings in a custom tab pinned to Chrome,
        // and yes on the dialog then finishes the screen.
        assertEquals(settings().getString("Qureurl", ""), tab.getDataString());
        promo.findViewById(R.id.btn_yes).performClick();
        assertTrue(redeem.isFinishing());

        // The promo URL is emptied so that the next RedeemActivity has none. A new instance is
        // built because the first is already finishing.
        redeem.userSession.preferences.edit().putString("Qureurl", "").commit();
        RedeemActivity plain = Robolectric.buildActivity(RedeemActivity.class, new Intent(redeem, RedeemActivity.class)).setup().get();
        plain.onBackPressed();
        // With no promo URL, back finishes the screen at once without a dialog.
        assertTrue(plain.isFinishing());
    }

    @Test
    public void redeemProcessRunsToGetMoneyWhichPaysAndOpensPaymentDone() {
        RedeemActivity redeem = redeem("60000");
        redeem.findViewById(R.id.cv_35_pp).performClick();
        RedeemProcessActivity process = open(redeem, RedeemProcessActivity.class).get();
        assertEquals(View.INVISIBLE, process.getMoneyButton.getVisibility());
        // The button stays invisible until the progress run ends, which may take up to 30 seconds.
        // Progress must then be exactly 100.
        assertTrue(waitFor(() -> process.getMoneyButton.getVisibility() == View.VISIBLE, 30000));
        assertEquals(100, process.progress);
        for (CheckBox box : new CheckBox[]{process.milestoneBox20, process.milestoneBox40, process.milestoneBox60,
                process.milestoneBox75, process.milestoneBox90}) {
            // Each milestone check box must have switched to the done1 drawable by the time the
            // run ends.
            assertEquals(R.drawable.done1, shadowOf(box.getButtonDrawable()).getCreatedFromResId());
        }

        process.getMoneyButton.performClick();
        // The 250 amount costs 50000 coins: 60000 − 50000 leaves 10000, and the history row
        // records 50000 with the name PaymentPending.
        assertEquals("10000", userData().getString("point", ""));
        String[] row = lastHistoryRow(process);
        assertEquals("PaymentPending", row[0]);
        assertEquals("50000", row[2]);
        PaymentDoneActivity done = open(process, PaymentDoneActivity.class).get();

        done.btnRate.performClick();
        assertEquals("market://details?id=" + done.getPackageName(), next(done).getDataString());
        // win more goes back: with the stored promo URL through the promo dialog, whose button closes the screen
        done.btnMore.performClick();
        // With the promo URL from settings still stored, win more goes through the promo dialog,
        // and its yes button closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void getMoneyTakesThePriceOfTheChosenAmountAndLogsIt() {
        // launch() stores the settings first. The process screen is then started directly with
        // money 500 instead of through the redeem screen.
        Activity start = launch();
        userData().edit().putString("point", "150000").commit();
        RedeemProcessActivity process = Robolectric.buildActivity(RedeemProcessActivity.class,
                new Intent(start, RedeemProcessActivity.class).putExtra("money", 500)).setup().get();
        process.getMoneyButton.performClick();
        // The 500 amount costs 100000 coins: 150000 − 100000 leaves 50000.
        assertEquals("50000", userData().getString("point", ""));
        String[] row = lastHistoryRow(process);
        assertEquals("PaymentPending", row[0]);
        // The phone_number column of a payout row holds the time of the payout as yyyy/MM/dd
        // HH:mm:ss.
        assertTrue(row[1].matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("100000", row[2]);

        // Offline, Get Money takes nothing and logs nothing.
        HomeDashboardTest.goOffline();
        process.getMoneyButton.performClick();
        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals("50000", userData().getString("point", ""));
        // The offline click must leave both the balance and the history untouched, so exactly one
        // PaymentPending row remains from the online click.
        assertEquals(1, GamesTestBase.history("PaymentPending").size());
    }

    @Test
    public void profileShowsTheUserWalletOpensRedeemAndEditSavesTheDetails() {
        // A 4×4 PNG is stored as Base64 text under photo. Reading back a bitmap width of 4 proves
        // the profile decoded the stored image.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        userData().edit().putString("name", "Asha").putString("mobile", "9876543210").putString("email", "asha@example.com")
                .putString("photo", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).commit();
        userData().edit().putString("point", "1200").commit();
        DeshboardActivity dash = dashboard().get();
        dash.findViewById(R.id.ll_MyProfile).performClick();
        ActivityController<ProfileActivity> controller = open(dash, ProfileActivity.class);
        ProfileActivity profile = controller.get();
        assertEquals("Asha", profile.Uname.getText().toString());
        assertEquals("9876543210", profile.Mobileno.getText().toString());
        assertEquals("asha@example.com", profile.Uemail.getText().toString());
        assertEquals("1200", profile.Totalbal.getText().toString());
        assertEquals(4, ((BitmapDrawable) profile.img.getDrawable()).getBitmap().getWidth());

        profile.findViewById(R.id.walletAc).performClick();
        Intent wallet = next(profile);
        // The wallet entry opens RedeemActivity.
        assertEquals(RedeemActivity.class.getName(), wallet.getComponent().getClassName());

        profile.findViewById(R.id.EditProfile).performClick();
        UserDetailChangeActivity edit = open(profile, UserDetailChangeActivity.class).get();
        assertEquals("Asha", edit.name.getText().toString());
        edit.name.setText("Ravi");
        edit.mobile.setText("9000000001");
        edit.email.setText("ravi@example.com");
        edit.save.performClick();
        // A valid save finishes the edit screen and writes name, mobile and email. The photo saved
        // earlier must still be present afterwards.
        assertTrue(edit.isFinishing());
        assertEquals("Ravi", userData().getString("name", ""));
        assertEquals("9000000001", userData().getString("mobile", ""));
        assertEquals("ravi@example.com", userData().getString("email", ""));
        assertNotNull(userData().getString("photo", null));

        // The profile reads the stored details again only on resume, so pause and resume are
        // needed before the new values show.
        controller.pause().resume();
        assertEquals("Ravi", profile.Uname.getText().toString());
        assertEquals("ravi@example.com", profile.Uemail.getText().toString());
    }

    @Test
    public void anEmptyEmailIsRefusedAndNothingIsSaved() {
        Activity start = launch();
        UserDetailChangeActivity edit = Robolectric.buildActivity(UserDetailChangeActivity.class,
                new Intent(start, UserDetailChangeActivity.class)).setup().get();
        edit.name.setText("Ravi");
        edit.email.setText("");
        edit.save.performClick();
        // An empty email sets an error on the field and stops the save before anything is written:
        // the screen stays open and neither name nor photo is stored.
        assertEquals("Please Enter Email Id", edit.email.getError().toString());
        assertFalse(edit.isFinishing());
        assertFalse(userData().contains("name"));
        assertFalse(userData().contains("photo"));
    }

    @Test
    public void historyListsTheLoggedRowsNewestFirst() {
        DeshboardActivity dash = dashboard().get();
        ContactsDbHelper db = new ContactsDbHelper(dash);
        // The three rows are inserted oldest first. The list must show them in reverse order, and
        // row 0 must carry the 50000 coin value of the last insert.
        db.addContact(new AddModel("SpinWheel", "2024/01/01 10:00:00", "10"));
        db.addContact(new AddModel("FreeGifts", "2024/01/02 10:00:00", "25"));
        db.addContact(new AddModel("PaymentPending", "2024/01/03 10:00:00", "50000"));
        dash.historyButton.performClick();
        HistoryAct history = open(dash, HistoryAct.class).get();
        // Layout must run before findViewByPosition, or the layout manager holds no row views and
        // returns null.
        layout(history);
        RecyclerView list = history.recycleView;
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"PaymentPending", "FreeGifts", "SpinWheel"};
        for (int i = 0; i < names.length; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        assertEquals("50000", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.coinvalue)).getText().toString());
    }
}
