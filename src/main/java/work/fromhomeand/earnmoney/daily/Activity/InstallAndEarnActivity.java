/*
 * Sets up the install-and-earn screen: it inflates the layout, calls getPrefs with "UserData",
 * adds a toolbar titled from the installandearn string, and finds the recyclarView list.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;

import work.fromhomeand.earnmoney.daily.R;

public class InstallAndEarnActivity extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_install_and_earn_activity);
        AppUtilsKt.getPrefs("UserData");
        AppUtilsKt.setupToolbar(this, this.getResources().getString(R.string.installandearn), true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclarView);
    }

    public void onResume() {
        super.onResume();
    }
}
