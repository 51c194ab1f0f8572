/*
 * Lists the saved coin claims and can take over the back key. onCreate reads every row of the
 * contacts table into AddModel objects and copies the name, coin and time of each into coinList.
 * It then reverses that list and binds it to a single-column RecyclerView through HistoryAdapter.
 * onBackPressed shows a dialog instead of leaving whenever preferences hold a non-empty getQureUrl
 * value.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.HistoryDialogCloseListener;
import app.listeners.HistoryLinkClickListener;
import app.ui.HistoryAdapter;
import app.util.ContactsDbHelper;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

public class HistoryAct extends AppCompatActivity {
    public ArrayList<AddModel> coinList = new ArrayList<>();
    public List<AddModel> coinList2;
    public ContactsDbHelper db;
    public RecyclerView recycleView;
    public RelativeLayout txt, mainRl;
    public PrefsStore preferences;

    @Override
    public void onBackPressed() {
        // With a stored URL, the back key only opens this dialog. The dialog is not cancelable, so
        // closing it is left to the listeners on its button and card.
        if (!preferences.getQureUrl().equalsIgnoreCase("")) {

            final Dialog dialog1 = new Dialog(HistoryAct.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog1.setCancelable(false);
            dialog1.setContentView(R.layout.dialogque);
            Button cancel = dialog1.findViewById(R.id.btn_yes);
            ImageView img = dialog1.findViewById(R.id.img_qu);
            CardView click = dialog1.findViewById(R.id.card_click);

            // The dialog image is loaded with Glide only when an image URL is stored.
            if (!preferences.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(this).load(preferences.getBackQureka()).into(img);
            }

            click.setOnClickListener(new HistoryLinkClickListener(this));

            cancel.setOnClickListener(new HistoryDialogCloseListener(this, dialog1));

            dialog1.show();
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_history);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recycleView = (RecyclerView) findViewById(R.id.hisrec);
        mainRl = findViewById(R.id.mainrl);
        txt = findViewById(R.id.txt);
        preferences = new PrefsStore(this);

        db = new ContactsDbHelper(this);
        // The txt layout is hidden and mainRl is shown on every start, even when the table has no
        // rows.
        if (txt.getVisibility() == View.VISIBLE) {
            txt.setVisibility(View.GONE);
        }
        if (mainRl.getVisibility() == View.GONE) {
            mainRl.setVisibility(View.VISIBLE);
        }
        ArrayList<AddModel> coinLists = new ArrayList<>();
        // Columns are read by position, 0 to 3 as id, name, time and coin, and parseInt throws if
        // column 0 does not hold digits. On an empty table moveToFirst is false, which leaves the
        // list empty.
        Cursor cursor = this.db.getWritableDatabase().rawQuery("SELECT  * FROM contacts", null);
        if (cursor.moveToFirst()) {
            do {
                AddModel extraCoins = new AddModel();
                extraCoins._id = Integer.parseInt(cursor.getString(0));
                extraCoins._name = cursor.getString(1);
                extraCoins.time = cursor.getString(2);
                extraCoins.coin = cursor.getString(3);
                coinLists.add(extraCoins);
            } while (cursor.moveToNext());

        }
        cursor.close();

        this.coinList2 = coinLists;
        // The copies leave out _id, so only name, coin and time reach the adapter.
        for (int i = 0; i < this.coinList2.size(); i++) {

            AddModel extraCoins2 = new AddModel();
            extraCoins2._name = this.coinList2.get(i)._name;
            extraCoins2.coin = this.coinList2.get(i).coin;
            extraCoins2.time = this.coinList2.get(i).time;
            this.coinList.add(extraCoins2);
        }
        if (this.coinList != null) {
            // Reversing puts the rows the query returned last at the top of the list.
            Collections.reverse(this.coinList);
            // One vertical span, which gives a single-column list.
            this.recycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            HistoryAdapter adapter = new HistoryAdapter(this, this.coinList);
            this.recycleView.setAdapter(adapter);
        }
    }
}
