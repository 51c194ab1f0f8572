/*
 * On a click, opens a dialog for one ModelVideoVadhareApp record, showing its user image, name,
 * mobile number, amount and transaction ID. The dialog is built from the adapter's context on each
 * click. Its exit button is wired to a DismissClickListener. The image goes into two views, a
 * thumbnail and a background view. Any exception while building the dialog is printed, and the
 * dialog is then not shown, since show() is the last step.
 */
package app.ui;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import work.fromhomeand.earnmoney.daily.ModelClass.ModelVideoVadhareApp;
import work.fromhomeand.earnmoney.daily.R;

public class ShowDetailsClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final ModelVideoVadhareApp app;

    public ShowDetailsClickListener(VideoAdapter adapter, ModelVideoVadhareApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {


            String name = app.name;
            String mobile_number = this.app.mobile_number;
            String amount = this.app.amount;
            String user_image = this.app.user_image;
            String transaction_id = this.app.transaction_id;
            try{
                final Dialog dialog = new Dialog(adapter.context);
                dialog.setContentView(R.layout.dilog_paisha);
                // A transparent window background leaves only the layout's own drawn area visible
                // around the dialog content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ImageView thumbnail =  dialog.findViewById(R.id.thumbnail);

                // The image is read from the assets folder userimage, with user_image as the file
                // name plus a .webp extension; the same URI is built again for the background
                // view.
                Glide.with(adapter.context).load(Uri.parse("file:///android_asset/userimage/"+user_image+".webp")).into(thumbnail);


                ImageView imgBlur =  dialog.findViewById(R.id.imgBlur);

                Glide.with(adapter.context).load(Uri.parse("file:///android_asset/userimage/"+user_image+".webp")).into(imgBlur);

                Button btnDismiss =  dialog.findViewById(R.id.btnExit);
                btnDismiss.setOnClickListener(new DismissClickListener(adapter, dialog));



                TextView userName =  dialog.findViewById(R.id.title);
                // Concatenating with an empty string turns a null name into the text "null"
                // instead of passing null to setText.
                userName.setText(""+name);



                TextView mobile =  dialog.findViewById(R.id.titlePhone);
                mobile.setText("Mobile      :  "+mobile_number);




                TextView amountText =  dialog.findViewById(R.id.tvGetAmount);
                amountText.setText("Amount  :  "+amount);


                TextView transactionIdText =  dialog.findViewById(R.id.tvGetTransactionID);
                transactionIdText.setText("Transaction ID  :  "+transaction_id);


                 // show() comes last, so the dialog appears only after every field has been
                 // filled.
                 dialog.show();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
}
