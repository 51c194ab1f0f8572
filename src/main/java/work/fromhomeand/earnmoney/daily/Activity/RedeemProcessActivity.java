/*
 * Shows a progress screen for a chosen reward and, when its button is tapped, deducts that
 * reward's coins and records a pending payment. onCreate reads the "money" extra, wires up the
 * views and starts a ProgressRunnable thread. That thread raises the shared progress field, and
 * ProgressUpdater objects posted to uiHandler animate the bar, mark milestone checkboxes and
 * reveal the get-money button at 100. Tapping the button needs a network connection, then writes
 * the reduced point balance and a "PaymentPending" row, and opens PaymentDoneActivity.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import app.helper.ActivityHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;

import app.listeners.RedeemProcessDialogCloseListener;
import app.listeners.RedeemProcessLinkClickListener;
import app.util.BannerAdLoader;
import app.util.ContactsDbHelper;
import app.util.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

public class RedeemProcessActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout adContainer;
    public Button getMoneyButton;
    public CheckBox milestoneBox20;
    public CheckBox milestoneBox40;
    public CheckBox milestoneBox60;
    public CheckBox milestoneBox75;
    public CheckBox milestoneBox90;
    /**
     * Holds the reward from the "money" extra, or 0 when the extra is missing. onClick deducts
     * only for the listed amounts.
     */
    public int moneyAmount;
    /**
     * Shared with the worker thread, which writes it, and read by ProgressUpdater when each update
     * is created. It is a plain non-volatile int.
     */
    public int progress = 0;
    public ProgressBar progressBar;
    public ContactsDbHelper paymentStore;
    public PrefsStore userSession;
    /**
     * A Handler built without arguments uses the looper of the constructing thread. Activities are
     * created on the main thread, so posts from the worker run there.
     */
    public Handler uiHandler = new Handler();

    @Override
    public void onBackPressed() {
        // Same promotional back-press dialog as RedeemActivity, with listeners tied to this
        // activity.
        if (!userSession.getQureUrl().equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogque);

            Button btnClose = dialog.findViewById(R.id.btn_yes);
            final ImageView promoImage = dialog.findViewById(R.id.img_qu);
            CardView cardView = dialog.findViewById(R.id.card_click);

            if (!userSession.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(this).load(userSession.getBackQureka()).into(promoImage);
            }

            cardView.setOnClickListener(new RedeemProcessLinkClickListener(this));

            btnClose.setOnClickListener(new RedeemProcessDialogCloseListener(this, dialog));

            dialog.show();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The only view registered for this listener is the get-money button, so the method does not
     * check the view.
     */
    @Override
    public void onClick(View view) {
        // Returns before reading or changing points, so a tap while offline has no effect except
        // the toast.
        if (!AppUtilsKt.isNetworkConnected(this)) {
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            return;
        }

        AppUtilsKt.getPoint();
        // Parsing throws NumberFormatException if the stored point string is not a decimal
        // integer, and nothing here catches it.
        int points = Integer.parseInt(AppUtilsKt.getPoint());

        // Each amount pairs with a coin cost, such as 250 with 50000 or 600 with 120000. The
        // balance drops by that cost or is set to 0, and a pending row records the cost as a
        // string. For amount 600, 130000 points save 10000, while 120000 points fail the strict >
        // test and save 0.
        if (this.moneyAmount == 250) {
            // This branch tests <= where the others test >, but both choices give the same
            // balances. At exactly 50000 the balance becomes 0 either way.
            if (points <= 50000) {
                int remainingPoints = 0;
                paymentStore.addContact(new AddModel( "PaymentPending", currentTimestamp(), "50000"));
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
            } else {
                int remainingPoints = points - 50000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "50000"));
            }
        } else if (this.moneyAmount == 350) {
            if (points > 70000) {
                int remainingPoints = points - 70000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel( "PaymentPending", currentTimestamp(), "70000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "70000"));
            }
        } else if (this.moneyAmount == 400) {
            if (points > 80000) {
                int remainingPoints = points - 80000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "80000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel( "PaymentPending", currentTimestamp(), "80000"));
            }
        } else if (this.moneyAmount == 450) {
            if (points > 90000) {
                int remainingPoints = points - 90000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel( "PaymentPending", currentTimestamp(), "90000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "90000"));
            }
        } else if (this.moneyAmount == 500) {
            if (points > 100000) {
                int remainingPoints = points - 100000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "100000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "100000"));
            }
        } else if (this.moneyAmount == 550) {
            if (points > 110000) {
                int remainingPoints = points - 110000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "110000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "110000"));
            }
        } else if (this.moneyAmount == 600) {
            if (points > 120000) {
                int remainingPoints = points - 120000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "120000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel( "PaymentPending", currentTimestamp(), "120000"));
            }
        } else if (this.moneyAmount == 700) {
            if (points > 140000) {
                int remainingPoints = points - 140000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "140000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "140000"));
            }
        } else if (this.moneyAmount == 750) {
            if (points > 150000) {
                int remainingPoints = points - 150000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "150000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel( "PaymentPending", currentTimestamp(), "150000"));
            }
        } else if (this.moneyAmount == 800) {
            if (points > 160000) {
                int remainingPoints = points - 160000;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "160000"));
            } else {
                int remainingPoints = 0;
                AppUtilsKt.saveString("point", String.valueOf(remainingPoints));
                paymentStore.addContact(new AddModel("PaymentPending", currentTimestamp(), "160000"));
            }
        }
        // Reached for every amount, including ones that match no branch, which open the next
        // screen without deducting anything. "true" is passed as the helper's third argument.
        ActivityHelper.openActivity(this, PaymentDoneActivity.class, "true");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_redeem_process);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        this.userSession = new PrefsStore(this);

        this.adContainer = findViewById(R.id.reedads);
        // The banner loader gets the container as soon as the layout is set, before the other
        // views are looked up.
        new BannerAdLoader(this).loadBanner(this.adContainer);
        this.paymentStore = new ContactsDbHelper(this);
        this.moneyAmount = getIntent().getIntExtra("money", 0);
        this.getMoneyButton = (Button) findViewById(R.id.btn_get_money);
        // The button is wired here but only becomes visible when ProgressUpdater reaches 100.
        this.getMoneyButton.setOnClickListener(this);
        this.milestoneBox20 = (CheckBox) findViewById(R.id.checkBox1);
        this.milestoneBox40 = (CheckBox) findViewById(R.id.checkBox2);
        this.milestoneBox60 = (CheckBox) findViewById(R.id.checkBox3);
        this.milestoneBox75 = (CheckBox) findViewById(R.id.checkBox4);
        this.milestoneBox90 = (CheckBox) findViewById(R.id.checkBox5);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // The progress field is reset before the thread starts, so a re-created activity restarts
        // from 0.
        this.progress = 0;
        AppUtilsKt.getPrefs("UserData");

        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.reedeemprocessactivity), true);
        // All views that ProgressUpdater touches are assigned before the worker thread starts.
        // Starting the thread earlier could let an update reach a view that is still null.
        ProgressAnimation progressAnimation = new ProgressAnimation(this.progressBar, 1000);
        // The thread is not kept or stopped, so it keeps running its loop until progress reaches
        // 100.
        new Thread(new ProgressRunnable(this, progressAnimation)).start();
    }

    @Override
    public void onResume() {
        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.reedeemprocessactivity), true);
        super.onResume();
    }

    /**
     * Uses a year/month/day, 24-hour pattern with the default locale and time zone. The result is
     * the date column of each pending-payment row.
     */
    public final String currentTimestamp() {

        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /**
     * Moves the bar from startProgress to endProgress. ProgressUpdater sets both ends and the
     * duration before each start.
     */
    public class ProgressAnimation extends Animation {
        public int endProgress;
        public long msPerUnit;
        public ProgressBar progressBar;
        public int startProgress;

        public ProgressAnimation(ProgressBar bar, long durationMs) {
            this.progressBar = bar;
            // Integer division: a 1000 ms total and a max of 100 give 10 ms per unit. A max above
            // 1000 gives 0, so the jump is instant, and a max of 0 throws ArithmeticException.
            this.msPerUnit = durationMs / ((long) this.progressBar.getMax());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation data) {
            // Linear interpolation truncated to int. From 15 to 20 at time 0.5, the value is 17.5
            // and becomes 17.
            this.progressBar.setProgress((int) (((float) this.startProgress) + (((float) (this.endProgress - this.startProgress)) * interpolatedTime)));
        }
    }
}
