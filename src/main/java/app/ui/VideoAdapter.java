/*
 * Lists ModelVideoVadhareApp records in a RecyclerView, and a null entry in the list is shown as a
 * progress row. getItemViewType picks the type per position, and onCreateViewHolder inflates the
 * matching layout into a VideoHolder or ProgressHolder. onBindViewHolder fills only record rows,
 * with name, amount, mobile number and an asset image. Tapping a record's image opens its detail
 * dialog through ShowDetailsClickListener, which reads this adapter's context. The list is held by
 * reference, so callers that add to it must notify the adapter.
 */
package app.ui;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.ModelClass.ModelVideoVadhareApp;
import work.fromhomeand.earnmoney.daily.R;

public class VideoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and, through ShowDetailsClickListener, to build detail dialogs.
     */
    public Context context;
    public ArrayList<ModelVideoVadhareApp> apps;

    /**
     * VIEW_TYPE_PROGRESS inflates the progress row (display_vadharo), and VIEW_TYPE_ITEM inflates the
     * detail row (mahiti_recnt_paisha).
     */
    private static final int VIEW_TYPE_PROGRESS = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * A shared base lets onBindViewHolder cast either holder type before it checks the view type.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }
    }

    public class VideoHolder extends BaseHolder {
        public TextView amountText;
        public TextView titleText;
        public TextView mobileText;
        public CircleImageView thumbnail;
        public final int itemSize;

        public VideoHolder(View view) {
            super(view);
            // A quarter of the screen width after removing four inline paddings: a 1080 px screen
            // with 16 px padding gives (1080 - 64) / 4 = 254 px, and integer division drops any
            // remainder.
            itemSize = (view.getResources().getDisplayMetrics().widthPixels - (view.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4)) / 4;

            mobileText = view.findViewById(R.id.tvMobileNo);


            amountText = view.findViewById(R.id.tvAmount);

            titleText = view.findViewById(R.id.title);

            thumbnail = view.findViewById(R.id.thumbnail);
            // Forces the thumbnail square at itemSize; the changed params are set back so the view
            // lays out with the new size.
            ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();

            layoutParams.height = itemSize;
            layoutParams.width = itemSize;

            thumbnail.setLayoutParams(layoutParams);

            view.setTag(view);
        }

    }

    public class ProgressHolder extends BaseHolder {
        public ProgressHolder(View v) {
            super(v);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        BaseHolder holder = (BaseHolder) viewHolder;
        try {
            // Progress rows have nothing to bind, so only rows that getItemViewType marked as
            // records are filled.
            if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
                ModelVideoVadhareApp app = apps.get(position);

                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.titleText.setText(app.name);
                // The amount is shown with an "RS. " prefix, and the mobile number is concatenated
                // into text so a null value prints as "null".
                videoHolder.amountText.setText("RS. " + app.amount);
                videoHolder.mobileText.setText("" + app.mobile_number);

                String user_image = app.user_image;
                Glide.with(context).load(Uri.parse("file:///android_asset/userimage/" + user_image + ".webp")).into(videoHolder.thumbnail);
                // A new listener on each bind captures the current record, so a recycled row opens
                // the details of the record it now shows.
                videoHolder.thumbnail.setOnClickListener(new ShowDetailsClickListener(this, app));
            }
        } catch (Exception e) {
            // A failure while binding is printed, and the row keeps whatever it showed before.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){

            View v;
            // The cases match exactly the two values that getItemViewType returns.
            switch (viewType) {
                case VIEW_TYPE_PROGRESS:
                    v = LayoutInflater.from(context)
                            .inflate(R.layout.display_vadharo, parent, false);
                    return new ProgressHolder(v);
                case VIEW_TYPE_ITEM:
                    v = LayoutInflater.from(context)
                            .inflate(R.layout.mahiti_recnt_paisha, parent, false);
                    return new VideoHolder(v);
            }
            return null;
        }

        public VideoAdapter (Context context, ArrayList < ModelVideoVadhareApp > listRowItems){
            this.context = context;
            this.apps = listRowItems;
        }

        @Override
        public int getItemCount () {
            return apps.size();
        }

        @Override
        public int getItemViewType ( int position){
            // A null entry yields the progress row, and any non-null record yields the detail row.
            return (apps.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS);
        }

    }
