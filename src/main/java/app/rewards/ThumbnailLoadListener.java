/*
 * Glide listener for a video row's loader: it hides the loader once the thumbnail bitmap is ready
 * and keeps it visible when the load fails. Both callbacks return false, so Glide still passes the
 * result to the ImageView itself.
 */
package app.rewards;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbnailLoadListener implements RequestListener<Bitmap> {
    public final LinearLayout layout;

    public ThumbnailLoadListener(BaseVideoAdapter adapter, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure the loader keeps showing instead of the thumbnail.
        this.layout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.layout.setVisibility(View.GONE);
        return false;
    }
}
