/*
 * Cancels a download's notification and deletes its partial file when run, taking the notification
 * number from the string id.
 */
package app.download;

public final class CancelDownloadTask implements Runnable {
    public final String id;
    public final DownloadManager.DownloadTask download;

    public CancelDownloadTask( String id, DownloadManager.DownloadTask download ) {
        this.id = id;
        this.download = download;
    }

    @Override
    public void run() {
        int notificationId = 0;
        try {
            // A non-numeric id is logged and leaves notificationId at 0, so notification 0 is
            // cancelled instead.
            notificationId = Integer.parseInt( this.id );
        } catch ( Exception exp ) {
            exp.printStackTrace();
        }
        this.download.notificationManager.cancel( notificationId );
        if ( this.download.file.exists() ) {
            this.download.file.delete();
        }
    }
}
