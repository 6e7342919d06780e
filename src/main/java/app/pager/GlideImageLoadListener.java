/*
 * Clears a click-suppression flag when a Glide request finishes, whether it loads or fails. The
 * one-element array is shared with the click and long-click listeners of the same bind, so clicks
 * start working as soon as the poster settles. Both callbacks return false, so Glide still does
 * its own handling of the result.
 */
package app.pager;

import com.fentalia.like.globals.GlobalFunctions;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoadListener implements RequestListener {
    /**
     * Shared by reference with MovieItemClickListener and MovieItemLongClickListener; index 0 is
     * the only slot used.
     */
    public final boolean[] suppressed;

    public GlideImageLoadListener(MovieAdapter movieAdapter, final boolean[] suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        suppressed[0] = false;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // A failure also lifts the suppression, so a poster that cannot load does not block clicks
        // for good.
        GlobalFunctions.logger("Glide", e.getMessage());
        suppressed[0] = false;
        return false;
    }
}
