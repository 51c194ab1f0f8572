/*
 * Shows a list of AddModel entries in a RecyclerView, one row per entry with its name, time and
 * coin value as text. onCreateViewHolder inflates the history row layout, and HistoryHolder caches
 * its three TextViews. onBindViewHolder copies the fields for a position into them. The
 * constructor keeps the given list by reference and does not keep the context.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

public class HistoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AddModel> items;

    /**
     * Holds the name, time and coin views of one history row, found once when the row is created.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {

        public TextView coinText;
        public TextView timeText;
        public TextView nameText;

        public HistoryHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
            timeText = itemView.findViewById(R.id.time);
            coinText = itemView.findViewById(R.id.coinvalue);

        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only HistoryHolder instances.
        HistoryHolder historyHolder = (HistoryHolder) holder;

        historyHolder.nameText.setText(items.get(position)._name);
        historyHolder.timeText.setText(items.get(position).time);
        historyHolder.coinText.setText(items.get(position).coin);
        System.gc();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent,int viewType){

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customhistory, parent, false);
        return new HistoryHolder(v);
    }

    public HistoryAdapter(Context context, List<AddModel> listRowItems){
        items = listRowItems;

    }

    @Override
    public int getItemCount () {
        // The row count tracks the list's current size, so additions show only after the adapter
        // is notified.
        return items.size();
    }
}
