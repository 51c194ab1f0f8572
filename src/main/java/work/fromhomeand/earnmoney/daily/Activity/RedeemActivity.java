/*
 * Lists the reward cards and turns a tap on one into either the redeem progress screen or a dialog
 * stating how many more coins are needed. The stored point string is read and parsed on each tap
 * and compared with the card's coin threshold. When there are enough points, the reward amount
 * goes to RedeemProcessActivity as the "money" extra, which that screen uses to choose what to
 * deduct. Back presses show a promotional dialog whenever the session holds a non-empty URL, and
 * otherwise leave the screen as usual.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;
import app.listeners.RedeemDialogCloseListener;
import app.listeners.RedeemLinkClickListener;
import app.util.PrefsStore;

import work.fromhomeand.earnmoney.daily.R;

public class RedeemActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only the most recent insufficient-coins dialog is held here, so the OK button's listener
     * dismisses that one.
     */
    public Dialog sorryDialog;
    public RelativeLayout card1000Pp;
    public RelativeLayout card1000Pt;
    public RelativeLayout card135Pp;
    public RelativeLayout card135Pt;
    public RelativeLayout card160Pp;

    public RelativeLayout card215Pp;
    public RelativeLayout card215Pt;
    public RelativeLayout card260Pp;
    public RelativeLayout card260Pt;
    public RelativeLayout card35Pp;
    public RelativeLayout card35Pt;
    public RelativeLayout card500Pp;
    public RelativeLayout card500Pt;
    public RelativeLayout card750Pp;
    public RelativeLayout card750Pt;
    public RelativeLayout card80Pp;
    public RelativeLayout card80Pt;
    public RelativeLayout card2000Pp;
    public RelativeLayout card2000Pt;
    /**
     * Shortfall from the last tap that lacked points. It is overwritten on each such tap and is
     * only read right away to build the dialog text.
     */
    public int coinsNeeded;
    /**
     * Created in onCreate, so onBackPressed relies on onCreate having already run.
     */
    public PrefsStore userSession;

    @Override
    public void onBackPressed() {
        // An empty stored URL means there is no promotion, and the back press falls through to the
        // default behavior in the else branch.
        if (!userSession.getQureUrl().equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Because the dialog is not cancelable, the back key can't close it. Only the close
            // button or the card listener can leave it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogque);

            Button btnClose = dialog.findViewById(R.id.btn_yes);
            final ImageView promoImage = dialog.findViewById(R.id.img_qu);
            CardView cardView = dialog.findViewById(R.id.card_click);

            // The image is only loaded when an image URL is stored. Otherwise the dialog shows
            // whatever the layout gives the ImageView.
            if (!userSession.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(this).load(userSession.getBackQureka()).into(promoImage);
            }

            // The card and close-button listeners receive this activity, and the close listener
            // also receives the dialog, so they can act on the screen and dismiss the dialog.
            cardView.setOnClickListener(new RedeemLinkClickListener(this));

            btnClose.setOnClickListener(new RedeemDialogCloseListener(this, dialog));

            dialog.show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_redeem);
        // Full-screen is set after setContentView, so the window hides the status bar for this
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The result is discarded. The call is made for its effect before the toolbar is set up.
        AppUtilsKt.getPrefs("UserData");

        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.reedeemactivity), true);

        // The session must exist before any back press, because onBackPressed reads it without a
        // null check.
        this.userSession = new PrefsStore(this);
        // Each card is found by id and sends its clicks to this activity's onClick. onClick tells
        // the cards apart only by view id, so a card's id decides which case handles it.
        this.card35Pp = (RelativeLayout) findViewById(R.id.cv_35_pp);
        card35Pp.setOnClickListener(this);

        card35Pt = (RelativeLayout) findViewById(R.id.cv_35_pt);
        card35Pt.setOnClickListener(this);

        card80Pp = (RelativeLayout) findViewById(R.id.cv_80_pp);
        card80Pp.setOnClickListener(this);

        card80Pt = (RelativeLayout) findViewById(R.id.cv_80_pt);
        card80Pt.setOnClickListener(this);

        card135Pp = (RelativeLayout) findViewById(R.id.cv_135_pp);
        card135Pp.setOnClickListener(this);

        card135Pt = (RelativeLayout) findViewById(R.id.cv_135_pt);
        card135Pt.setOnClickListener(this);

        card160Pp = (RelativeLayout) findViewById(R.id.cv_160_pp);
        card160Pp.setOnClickListener(this);

        card215Pp = (RelativeLayout) findViewById(R.id.cv_160_pt);
        card215Pp.setOnClickListener(this);

        card215Pp = (RelativeLayout) findViewById(R.id.cv_215_pp);
        card215Pp.setOnClickListener(this);

        card215Pt = (RelativeLayout) findViewById(R.id.cv_215_pt);
        card215Pt.setOnClickListener(this);

        card260Pp = (RelativeLayout) findViewById(R.id.cv_260_pp);
        card260Pp.setOnClickListener(this);

        card260Pt = (RelativeLayout) findViewById(R.id.cv_260_pt);
        card260Pt.setOnClickListener(this);

        card500Pp = (RelativeLayout) findViewById(R.id.cv_500_pp);
        card500Pp.setOnClickListener(this);

        card500Pt = (RelativeLayout) findViewById(R.id.cv_500_pt);
        card500Pt.setOnClickListener(this);

        card750Pp = (RelativeLayout) findViewById(R.id.cv_750_pp);
        card750Pp.setOnClickListener(this);

        card750Pt = (RelativeLayout) findViewById(R.id.cv_750_pt);
        card750Pt.setOnClickListener(this);

        card1000Pp = (RelativeLayout) findViewById(R.id.cv_1000_pp);
        card1000Pp.setOnClickListener(this);

        card1000Pt = (RelativeLayout) findViewById(R.id.cv_1000_pt);
        card1000Pt.setOnClickListener(this);

        card2000Pp = (RelativeLayout) findViewById(R.id.cv_2000_pp);
        card2000Pp.setOnClickListener(this);

        card2000Pt = (RelativeLayout) findViewById(R.id.cv_2000_pt);
        card2000Pt.setOnClickListener(this);

    }


    /**
     * Maps a card id to a coin threshold and a reward amount. Each case follows the same steps:
     * parse the stored points, and at or above the threshold open the process screen, otherwise
     * show the shortfall. Ids that match no case do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        AppUtilsKt.getPoint();
        switch (id) {

            case R.id.cv_1000_pp:
            case R.id.cv_1000_pt:
                // The stored point string goes to Integer.parseInt on each tap. A non-numeric
                // value throws NumberFormatException, which this method does not catch.
                int userPoints1000 = Integer.parseInt(AppUtilsKt.getPoint());

                // Both 1000 cards need 150000 points and pass 750 as the reward. The test is
                // inclusive, so exactly 150000 is enough.
                if (userPoints1000 >= 150000) {
                    openRedeemProcess(750);
                } else {
                    // For example, 120000 points leave a shortfall of 150000 - 120000 = 30000, and
                    // the dialog reads "You Need More 30000 Coins For Win ₹ 750".
                    coinsNeeded = 150000 - userPoints1000;
                    showInsufficientDialog(coinsNeeded + "", "750");
                }
                break;

            case R.id.cv_135_pp:
            case R.id.cv_135_pt:
                int userPoints135 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints135 >= 80000) {
                    openRedeemProcess(400);
                } else {
                    coinsNeeded = 80000 - userPoints135;
                    showInsufficientDialog(coinsNeeded + "", "400");
                }
                break;

            case R.id.cv_160_pp:
            case R.id.cv_160_pt:
                int userPoints160 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints160 >= 90000) {
                    openRedeemProcess(450);
                } else {
                    coinsNeeded = 90000 - userPoints160;
                    showInsufficientDialog(coinsNeeded + "", "450");
                }
                break;

            case R.id.cv_215_pp:
            case R.id.cv_215_pt:
                int userPoints215 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints215 >= 100000) {
                    openRedeemProcess(500);
                } else {
                    coinsNeeded = 100000 - userPoints215;
                    showInsufficientDialog(coinsNeeded + "", "500");
                }
                break;

            case R.id.cv_260_pp:
            case R.id.cv_260_pt:
                int userPoints260 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints260 >= 110000) {
                    openRedeemProcess(550);
                } else {
                    coinsNeeded = 110000 - userPoints260;
                    showInsufficientDialog(coinsNeeded + "", "550");
                }
                break;

            case R.id.cv_2000_pp:
            case R.id.cv_2000_pt:
                int userPoints2000 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints2000 >= 160000) {
                    openRedeemProcess(800);
                } else {
                    coinsNeeded = 160000 - userPoints2000;
                    showInsufficientDialog(coinsNeeded + "", "800");
                }
                break;

            case R.id.cv_35_pp:
            case R.id.cv_35_pt:
                int userPoints35 = Integer.parseInt(AppUtilsKt.getPoint());

                // The 35 cards have the lowest threshold here. With 42000 points the shortfall is
                // 8000 and the reward shown is 250.
                if (userPoints35 >= 50000) {
                    openRedeemProcess(250);
                } else {
                    coinsNeeded = 50000 - userPoints35;
                    showInsufficientDialog(coinsNeeded + "", "250");
                }
                break;

            case R.id.cv_500_pp:
            case R.id.cv_500_pt:
                int userPoints500 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints500 >= 120000) {
                    openRedeemProcess(600);
                } else {
                    coinsNeeded = 120000 - userPoints500;
                    showInsufficientDialog(coinsNeeded + "", "600");
                }
                break;

            case R.id.cv_750_pp:
            case R.id.cv_750_pt:
                int userPoints750 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints750 >= 140000) {
                    openRedeemProcess(700);
                } else {
                    coinsNeeded = 140000 - userPoints750;
                    showInsufficientDialog(coinsNeeded + "", "700");
                }
                break;

            case R.id.cv_80_pp:
            case R.id.cv_80_pt:
                int userPoints80 = Integer.parseInt(AppUtilsKt.getPoint());

                if (userPoints80 >= 70000) {
                    openRedeemProcess(350);
                } else {
                    coinsNeeded = 70000 - userPoints80;
                    showInsufficientDialog(coinsNeeded + "", "350");
                }
                break;

        }
    }

    /**
     * The prefs and toolbar setup from onCreate run again before super.onResume, so they happen on
     * each return to the screen as well.
     */
    @Override
    public void onResume() {
        AppUtilsKt.getPrefs("UserData");

        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.reedeemactivity), true);
        super.onResume();
    }

    /**
     * The reward travels as an int extra under "money". RedeemProcessActivity reads it with a
     * default of 0 and matches it against its own amounts to pick a deduction.
     */
    public void openRedeemProcess(int reward) {
        Intent intent = new Intent(this, RedeemProcessActivity.class);
        intent.putExtra("money", reward);
        startActivity(intent);
    }

    /**
     * Both arguments are already strings, so the text is built by plain concatenation without any
     * number formatting.
     */
    public final void showInsufficientDialog(String coinsNeeded, String reward) {
        // A new dialog is built on each call and replaces the field's reference. An earlier dialog
        // that was never dismissed is no longer reachable through sorryDialog.
        sorryDialog = new Dialog(this, R.style.TransparentBackground);
        sorryDialog.setContentView(R.layout.sorry_dialog);
        // Because the dialog is not cancelable, the OK button below is the only way to close it.
        sorryDialog.setCancelable(false);

        TextView title = sorryDialog.findViewById(R.id.atv_sorry_title);
        title.setText("You Need More " + coinsNeeded + " Coins For Win ₹ " + reward);

        Button okButton = sorryDialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorryDialog.dismiss();
            }
        });

        sorryDialog.show();
    }
}
