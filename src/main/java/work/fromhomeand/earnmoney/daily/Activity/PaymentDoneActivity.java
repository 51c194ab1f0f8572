/*
 * Shows the screen after a payment, with a banner ad, a rate button and a win-more-money button,
 * and handles both buttons in one onClick. The rate button opens the store page through a market
 * URI, with a web fallback. Win-more-money calls onBackPressed, so both paths share the back
 * logic. Back shows a non-cancelable dialog when getQureUrl is not empty, and otherwise leaves
 * normally. store is created in onCreate, and onBackPressed relies on it.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PaymentDoneDialogCloseListener;
import app.listeners.PaymentDoneLinkClickListener;
import app.util.BannerAdLoader;
import app.util.PrefsStore;

import work.fromhomeand.earnmoney.daily.R;

public class PaymentDoneActivity extends AppCompatActivity implements View.OnClickListener {
    public Button btnMore;
    public Button btnRate;
    public PrefsStore store;
    public LinearLayout payDoneContainer;

    public void onBackPressed() {
        // Any non-empty getQureUrl value shows the dialog and keeps the activity open; an empty
        // one falls through to the default back.
        if (!this.store.getQureUrl().equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so only the yes button's listener can close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogque);
            Button yes = (Button) dialog.findViewById(R.id.btn_yes);
            ImageView promoImage = dialog.findViewById(R.id.img_qu);
            CardView promoCard = dialog.findViewById(R.id.card_click);
            // The image is loaded only when getBackQureka is not empty; otherwise the layout's own
            // image stays.
            if (!this.store.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(this).load(this.store.getBackQureka()).into(promoImage);
            }
            promoCard.setOnClickListener(new PaymentDoneLinkClickListener(this));
            yes.setOnClickListener(new PaymentDoneDialogCloseListener(this, dialog));
            dialog.show();
            // The return skips super.onBackPressed while the dialog is up.
            return;
        }
        super.onBackPressed();
    }

    public void onClick(View v) {
        // Both buttons share this handler, which dispatches on view id; any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_rate_us) {
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
            } catch (ActivityNotFoundException ex) {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(this.getPackageName()).toString())));
            }
        } else if (id == R.id.btn_win_more_money) {
            // Goes through the same back logic, so the dialog can appear here too.
            onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_payment_done);
        this.store = new PrefsStore(this);
        this.btnRate = (Button) this.findViewById(R.id.btn_rate_us);
        this.payDoneContainer = (LinearLayout) findViewById(R.id.paydone);
        new BannerAdLoader(PaymentDoneActivity.this).loadBanner(payDoneContainer);
        // This activity itself is the listener for both buttons.
        this.btnRate.setOnClickListener(this);
        this.btnMore = (Button) this.findViewById(R.id.btn_win_more_money);
        this.btnMore.setOnClickListener(this);
    }

    public void onResume() {
        super.onResume();
    }
}
