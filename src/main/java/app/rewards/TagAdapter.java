/*
 * Shows language tags as chips whose text color and background follow each Tagitems.isSelected
 * flag. Taps are handled by the holder, which passes the tapped adapter position to the listener,
 * cast to TagClickListener. That listener changes the flags and calls notifyDataSetChanged, after
 * which binding redraws every chip.
 */
package app.rewards;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.videolist.TagClickListener;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.Tagitems;

public class TagAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Must be a TagClickListener or null; taps are ignored while it is null.
     */
    public TagListener listener;
    public ArrayList<Tagitems> tags;

    public class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tagText;
        public RelativeLayout rootLayout;

        public TagViewHolder(View view) {
            super(view);
            // The holder is its own click listener, registered once at creation, so the position
            // is read at tap time with getAdapterPosition and not captured at bind.
            view.setOnClickListener(this);
            this.tagText = view.findViewById(R.id.trending_tag);
            this.rootLayout = view.findViewById(R.id.rlMain);
        }

        @Override
        public void onClick(View view) {
            TagListener listener;
            int position;
            // Any throwable while reading the listener or position ends the tap without calling
            // the handler.
            try {
                listener = TagAdapter.this.listener;
                if (listener == null) {
                    return;
                }

                position = getAdapterPosition();
            } catch (Throwable th) {
                return;
            }

            TagClickListener clickListener = (TagClickListener) listener;
            try {
                // Errors thrown by the handler are swallowed, so the tap leaves no trace.
                clickListener.onTagSelected(view, position);
            } catch (Throwable th) {
                // Failures of the tag handler are ignored
            }
        }
    }

    public interface TagListener {
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    public TagAdapter(ArrayList<Tagitems> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_category_adapter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView;
        Resources resources;
        int resourceId;
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.tagText.setText(this.tags.get(position).getTagName());
        // Selected chips get white text on tag_background_selected, others colorTagText on
        // tag_background; both are set on every bind so a recycled chip never keeps the other
        // look.
        if (this.tags.get(position).isSelected) {
            textView = tagViewHolder.tagText;
            resources = this.context.getResources();
            resourceId = R.color.white;
        } else {
            textView = tagViewHolder.tagText;
            resources = this.context.getResources();
            resourceId = R.color.colorTagText;
        }
        textView.setTextColor(resources.getColor(resourceId));
        int selectedBackground = R.drawable.tag_background_selected;
        int defaultBackground = R.drawable.tag_background;
        tagViewHolder.rootLayout.setBackgroundResource(this.tags.get(position).isSelected ? selectedBackground : defaultBackground);
    }
}
