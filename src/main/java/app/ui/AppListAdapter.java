/*
 * Feeds a RecyclerView with one row per RadioModel, showing the item's app_name as a title and its
 * logo loaded into an icon by Glide. onCreateViewHolder inflates the row layout and wraps it in
 * AppHolder, which looks up both views once. onBindViewHolder then fills them for a position. The
 * list given to the constructor is held by reference, so rows show whatever it holds when they are
 * bound.
 */
package app.ui;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import work.fromhomeand.earnmoney.daily.ModelClass.RadioModel;
import work.fromhomeand.earnmoney.daily.R;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<RadioModel> items;

    /**
     * Caches the icon and title views of one row so that binding needs no repeated view lookups.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;

        public AppHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.imgmore);
            titleText = itemView.findViewById(R.id.adstitle);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only AppHolder instances.
        AppHolder appHolder = (AppHolder) holder;
        appHolder.titleText.setText(items.get(position).app_name);
        // A TextView must be selected before it will run a marquee scroll, so long names can
        // scroll if the layout enables marquee.
        appHolder.titleText.setSelected(true);
        Glide.with(context).load(items.get(position).logo).into(appHolder.icon);
        System.gc();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_more_app, parent, false);
        return new AppHolder(v);
    }

    public AppListAdapter(Context context, List<RadioModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount () {
        // The count follows the backing list's current size, so changes to that list need an
        // adapter notification to show.
        return items.size();
    }
}
