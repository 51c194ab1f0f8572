/*
 * Lets the user edit a profile photo, name, mobile number and email, and stores them through
 * AppUtilsKt. onCreate fills the fields from the stored values and sets up two click handlers.
 * Tapping the photo opens the gallery picker with request code 1, and onActivityResult shows the
 * picked image in the image view. Tapping save reads the fields and requires an email. It then
 * encodes the shown image as a Base64 PNG, writes all four values and leaves the screen.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.AppUtilsKt;

import app.util.BannerAdLoader;

import java.io.ByteArrayOutputStream;

import work.fromhomeand.earnmoney.daily.R;

public class UserDetailChangeActivity extends AppCompatActivity {
    public LinearLayout adView;
    public EditText email;
    public TextView save;
    public CircleImageView profile_image;
    public EditText name;
    public EditText mobile;
    /**
     * Copies of the field texts, filled only when save is tapped.
     */
    public String name1;
    public String mobile1;
    public String email1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 0 and 1 are accepted only with RESULT_OK: code 1 with RESULT_OK shows the
        // picked image, while code 5 or a cancelled pick changes nothing.
        if (requestCode != 0 ? requestCode == 1 && resultCode == RESULT_OK : resultCode == RESULT_OK) {
            this.profile_image.setImageURI(intent.getData());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_user_detail_change_activity);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.changeUser), true);

        save = findViewById(R.id.btnsave);
        profile_image = findViewById(R.id.profile_image);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobnum);
        email = findViewById(R.id.email);
        adView = findViewById(R.id.ad_view);

        new BannerAdLoader(this).loadBanner(adView);

        // The stored photo is shown only when one exists; otherwise the layout's own image stays.
        if (AppUtilsKt.getPhoto() != null) {
            profile_image.setImageBitmap(AppUtilsKt.getPhoto());
        }
        // A stored value of "0", in any letter case, counts as unset and leaves the field blank;
        // mobile and email below follow the same rule.
        if (!AppUtilsKt.getName().equalsIgnoreCase("0")) {
            name.setText(AppUtilsKt.getName());
        }
        if (!AppUtilsKt.getMobile().equalsIgnoreCase("0")) {
            mobile.setText(AppUtilsKt.getMobile());
        }
        if (!AppUtilsKt.getEmail().equalsIgnoreCase("0")) {
            email.setText(AppUtilsKt.getEmail());
        }

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtilsKt.playSound(R.raw.click);
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes whatever the image view shows at this moment, so an unchanged photo is
                // encoded and saved again too.
                Bitmap bitmap = ((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                name1 = name.getText().toString();
                email1 = email.getText().toString();
                mobile1 = mobile.getText().toString();
                // Only the email is required; an empty name or mobile is still saved, and
                // returning here writes nothing at all.
                if (email1.equals("") || email1.equals(null)) {
                    email.setError("Please Enter Email Id");
                    return;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The PNG bytes are Base64 encoded so the image can be kept as a string under the
                // "photo" key.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                AppUtilsKt.saveString("photo", Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                AppUtilsKt.saveString("name", name1);
                AppUtilsKt.saveString("mobile", mobile1);
                AppUtilsKt.saveString("email", email1);
                // Closes the screen once all four values are written.
                onBackPressed();
            }
        });
    }

}
