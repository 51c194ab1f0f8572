/*
 * Minimal activity that does nothing but inflate the activity_demo layout when created.
 */
package work.fromhomeand.earnmoney.daily;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DemoActivity extends AppCompatActivity
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_demo);
    }
}
