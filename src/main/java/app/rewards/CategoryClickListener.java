/*
 * Opens BlackVideoListActivity for the tapped category, passing its id and name as the CategoryId
 * and CategoryName extras. The category is read from the fragment's categories list, not the
 * adapter's items, so both lists must keep the same order. Nothing happens while the adapter's
 * listener is null.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;

import app.listing.category.AdapterClickListener;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoListActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            AdapterClickListener clickListener = (AdapterClickListener) adapter.listener;
            Intent intent = new Intent(clickListener.fragment.getActivity(), BlackVideoListActivity.class);
            intent.putExtra("CategoryId", clickListener.fragment.categories.get(position).getId());
            intent.putExtra("CategoryName", clickListener.fragment.categories.get(position).getName());
            clickListener.fragment.startActivity(intent);
        }
    }
}
