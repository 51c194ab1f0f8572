/*
 * Marker type for category receivers; CategoryCallback casts it to CategoryFragment.
 */
package app.listing;

public interface CategoryListener {

}
