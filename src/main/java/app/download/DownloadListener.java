/*
 * Marker type for download progress receivers; the response handler casts it further.
 */
package app.download;

public interface DownloadListener {

}
