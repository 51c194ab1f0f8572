package work.fromhomeand.earnmoney.daily.VideoStatusData.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.download.VideoFileUtils;

/**
 * The video screens' base: the network check, the offline message and the storage permission
 * (needed only below API 29; downloads go to the app's own folder).
 */
public class BaseActivity extends AppCompatActivity {

    public boolean isNetworkAvailable() {
        return VideoFileUtils.isConnected(this);
    }

    public void showNoInternet() {
        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    public boolean isPermissionGranted() {
        return Build.VERSION.SDK_INT >= 29
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
