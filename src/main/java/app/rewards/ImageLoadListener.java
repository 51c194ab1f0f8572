package app.rewards;

import android.view.View;
import android.widget.LinearLayout;

import e.c.a.l.u.r;

/**
 * Shows or hides a loader layout depending on whether the image load fails or succeeds.
 */
public class ImageLoadListener implements e.c.a.p.d_2 {
    public final LinearLayout layout;

    public ImageLoadListener(CategoryAdapter adapter, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean a(r exception, Object model, e.c.a.p.h.h_2 target, boolean isFirstResource) {
        // On a failed load the loader stays visible.
        this.layout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, e.c.a.p.h.h_2 target, e.c.a.l.a dataSource, boolean isFirstResource) {
        // On a successful load the loader is hidden.
        this.layout.setVisibility(View.GONE);
        return false;
    }
}
