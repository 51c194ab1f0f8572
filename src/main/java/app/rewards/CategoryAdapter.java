/*
 * Shows category rows, each either an ad slot or a card with a Glide-loaded icon and the category
 * name. Card taps go through CategoryClickListener, which reads this adapter's listener field and
 * opens the video list for the tapped category. The listener is public and not set here, so taps
 * do nothing until a caller assigns it.
 */
package app.rewards;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.DataItem;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; callers must notify the adapter after changing it.
     */
    public ArrayList<DataItem> items;
    /**
     * CategoryClickListener casts this to AdapterClickListener, so any other implementation fails
     * on tap.
     */
    public CategoryListener listener;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public LinearLayout loaderLayout;
        public AppCompatTextView titleText;
        public CardView cardView;
        public FrameLayout mainContainer;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryImage = view.findViewById(R.id.ivCategory);
            this.loaderLayout = view.findViewById(R.id.loader_layout);
            this.titleText = view.findViewById(R.id.tvCategory);
            this.cardView = view.findViewById(R.id.cardView);
            this.mainContainer = view.findViewById(R.id.FL_MainContainer);
        }
    }

    public interface CategoryListener {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only the list is kept; images load through MainAppController.appContext instead of the
     * context argument.
     */
    public CategoryAdapter(ArrayList<DataItem> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rewards_category_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // Rows whose isAds is "1" show the container instead of the card and skip the rest of
        // binding, so no icon or title is set, and a recycled holder's click handler is dropped.
        if (this.items.get(position).getIsAds().equals("1")) {
            categoryViewHolder.mainContainer.setVisibility(View.VISIBLE);
            categoryViewHolder.cardView.setVisibility(View.GONE);
            categoryViewHolder.itemView.setOnClickListener(null);
            return;
        }
        // Both visibilities are reset because a holder that last showed an ad slot may now show a
        // card.
        categoryViewHolder.mainContainer.setVisibility(View.GONE);
        categoryViewHolder.cardView.setVisibility(View.VISIBLE);
        String thumbnail = this.items.get(position).getIcon();
        ImageView categoryImage = categoryViewHolder.categoryImage;
        LinearLayout loaderLayout = categoryViewHolder.loaderLayout;

        // An exception while building or starting the request is printed and binding carries on,
        // so the title and click handler are still set.
        try {
            // ImageLoadListener hides this loader once the bitmap is ready and leaves it visible
            // on failure.
            loaderLayout.setVisibility(View.VISIBLE);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(MainAppController.appContext).asBitmap();
            requestBuilder = requestBuilder.load(thumbnail);
            ImageLoadListener imageLoadListener = new ImageLoadListener(this, loaderLayout);
            requestBuilder = requestBuilder.listener(imageLoadListener);
            requestBuilder.into(categoryImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryViewHolder.titleText.setText(this.items.get(position).getName());
        // A new listener is made on each bind to capture the current position for the recycled
        // holder.
        categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }
}
