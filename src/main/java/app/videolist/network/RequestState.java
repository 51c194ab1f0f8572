/*
 * Parameters of a video list request, plus the screen that VideoListCallback delivers its result
 * to.
 */
package app.videolist.network;

public class RequestState {
    public static RequestState instance;
    public ListTarget target;
    public int page;
    public String sortOrder;
    public int categoryId;
    public String search;
    public String languageId;
}
