/*
 * Observes Glide drawable loads: a successful load is passed through untouched, and a failure is
 * logged under the GLIDE tag with the exception's message.
 */
package app.like.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fentalia.like.globals.GlobalFunctions;

public class GlideImageLoadListener implements RequestListener<Drawable> {

    public GlideImageLoadListener(DetailMovieSourceListener listener) {

    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource1 = (Drawable) resource;
        // Returning false lets Glide go on and set the drawable on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        GlobalFunctions.logger("GLIDE", e.getMessage());
        // Returning false here also leaves Glide's own failure handling, such as an error
        // placeholder, in effect.
        return false;
    }
}
