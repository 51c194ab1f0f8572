/*
 * Gives the category adapter a listener bound to its fragment; it adds no behaviour.
 */
package app.listing.category;

import app.rewards.CategoryAdapter;

public class AdapterClickListener implements CategoryAdapter.CategoryListener {

    public final CategoryFragment fragment;

    public AdapterClickListener( CategoryFragment fragment ) {
        this.fragment = fragment;
    }

}
