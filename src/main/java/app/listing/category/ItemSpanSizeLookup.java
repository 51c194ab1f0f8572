/*
 * Tells the three-column grid how wide each row is, reading the same list the adapter shows.
 */
package app.listing.category;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.DataItem;

public class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ArrayList data;

    public ItemSpanSizeLookup( final CategoryFragment fragment, final ArrayList data ) {
        super();
        this.data = data;
    }

    /* Ad rows take the full width of the three-column grid */
    @Override
    public int getSpanSize( final int position ) {
        // Positions index the rows list built by showCategories; an isAds of "0" or any other
        // value takes one column.
        DataItem item = ( DataItem ) data.get( position );
        if ( item.getIsAds().equals( "1" ) ) {
            return 3;
        }
        return 1;
    }
}
