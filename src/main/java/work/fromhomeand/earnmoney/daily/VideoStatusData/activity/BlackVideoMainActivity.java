/*
 * Hosts the category screen. onCreate places a single reused CategoryFragment into the viewpager
 * container and, on API 23 and up, asks for external storage write access if it has not been
 * granted. A static isActive flag is true from onCreate until Back is pressed.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import app.listing.category.CategoryFragment;

import work.fromhomeand.earnmoney.daily.R;

public class BlackVideoMainActivity extends BaseActivity {

    public Toolbar toolbar;
    /**
     * Static, so it can be read without an activity reference. It is cleared only in
     * onBackPressed, so leaving the screen any other way leaves it true.
     */
    public static boolean isActive;

    @Override
    public void onBackPressed() {
        isActive = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_main_activity_viewpager);
        isActive = true;
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is kept in a static field and reused each time the activity is created.
        if (CategoryFragment.instance == null) {
            CategoryFragment.instance = new CategoryFragment();
        }
        transaction.replace(R.id.viewpager, CategoryFragment.instance);
        // Throws IllegalStateException when the transaction may not be added to the back stack
        transaction.addToBackStack(null);
        transaction.commit();
        // Runtime permission checks only exist from API 23 on. 1 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is only passed to the superclass; a granted or denied permission changes
        // nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
