/*
 * Marks the list screen; VideoListCallback casts it to BlackVideoListActivity.
 */
package app.videolist.network;

public interface ListTarget {
}
