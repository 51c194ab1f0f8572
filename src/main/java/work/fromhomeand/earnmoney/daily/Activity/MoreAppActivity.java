/*
 * Shows a three-column grid of apps read from a JSON array cached in preferences under "myresult".
 * When the network checker reports a connection, onCreate shows the loading dialog and runs
 * LoadMoreAppsTask. The task's background step turns each array entry into a RadioModel appended
 * to appList, and its post step calls showAppList to bind an AppListAdapter. Without a connection
 * nothing is loaded or bound. Back opens a confirm dialog: yes closes the task's activities, and
 * no opens StartScrrn and finishes this screen.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LoadingDialog;
import app.util.MoreAppTouchListener;
import app.util.NetworkChecker;
import app.util.PrefsStore;
import app.ui.AppListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import work.fromhomeand.earnmoney.daily.ModelClass.RadioModel;
import work.fromhomeand.earnmoney.daily.R;

public class MoreAppActivity extends AppCompatActivity {
    public static final int index = 0;
    /**
     * Created empty in the constructor, so it is never null; filled by the task and handed to the
     * adapter.
     */
    public ArrayList<RadioModel> appList;
    public NetworkChecker connectionChecker;
    public LoadingDialog loadingHelper;
    public RecyclerView moreAppList;
    public PrefsStore prefsHelper;

    public class LoadMoreAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the raw cached JSON; starts empty until doInBackground reads preferences.
         */
        public String resultJson;

        public LoadMoreAppsTask() {
            this.resultJson = "";
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        // Reads the cached app list JSON from preferences
        public Void doInBackground(Void... voidArr) {
            // The "" default makes a missing key behave the same as an empty cache.
            this.resultJson = MoreAppActivity.this.prefsHelper.preferences.getString("myresult", "");
            try {
                MoreAppActivity.this.loadingHelper.dialog.dismiss();
                // A null or empty string skips parsing, so appList stays as it was and an empty
                // grid is bound afterwards.
                if (this.resultJson != null && !this.resultJson.equalsIgnoreCase("")) {
                    JSONArray apps = new JSONArray(this.resultJson);
                    // getString throws JSONException when a key is missing, and the catch below
                    // ends the loop. For example, if entry 2 lacks app_logo, entries 0 and 1 stay
                    // in appList and the rest are dropped.
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject jsonPart = apps.getJSONObject(i);
                        RadioModel appItem = new RadioModel();
                        appItem.app_name = jsonPart.getString("app_name");
                        appItem.app_link = jsonPart.getString("app_link");
                        appItem.package_name = jsonPart.getString("package_name");
                        // The JSON key app_logo fills the model's logo field.
                        appItem.logo = jsonPart.getString("app_logo");
                        MoreAppActivity.this.appList.add(appItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, even when parsing failed, so the
         * grid is bound whenever the task runs.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            MoreAppActivity.this.showAppList();
        }
    }

    /**
     * Carries the activity reference into MoreAppTouchListener.
     */
    public static class AppClickListener implements MoreAppTouchListener.ItemClickListener {
        public final MoreAppActivity activity;

        public AppClickListener(MoreAppActivity activity) {
            this.activity = activity;
        }
    }

    public MoreAppActivity() {
        this.appList = new ArrayList<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.connectionChecker = new NetworkChecker(this);
        this.prefsHelper = new PrefsStore(this);
        this.loadingHelper = new LoadingDialog(this);
        this.moreAppList = (RecyclerView) findViewById(R.id.moreapprec);
        // Both loading and binding happen only when a network is available.
        if (this.connectionChecker.isNetworkAvailable()) {
            // An empty list triggers the background load; a filled one is bound directly.
            if (this.appList.size() == 0) {
                this.loadingHelper.show();
                new LoadMoreAppsTask().execute(new Void[0]);
            } else {
                showAppList();
            }
        }
        // The touch listener is attached whether or not data was loaded.
        this.moreAppList.addOnItemTouchListener(new MoreAppTouchListener(getApplicationContext(), new AppClickListener(this)));
    }

    public void onBackPressed() {
        // super.onBackPressed is never called, so this dialog replaces the default back behaviour.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.customdailog2);
        ImageView no = (ImageView) dialog.findViewById(R.id.btn_no);
        dialog.show();
        ((ImageView) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                MoreAppActivity.this.finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent startIntent = new Intent(MoreAppActivity.this, StartScrrn.class);
                MoreAppActivity.this.startActivity(startIntent);
                // Finishing after starting StartScrrn keeps this screen out of the back stack.
                MoreAppActivity.this.finish();
            }
        });
    }

    public final void showAppList() {
        // Three spans in vertical orientation; each call sets a new layout manager and wraps the
        // same appList in a new adapter.
        this.moreAppList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        this.moreAppList.setAdapter(new AppListAdapter(this, this.appList));
    }
}
