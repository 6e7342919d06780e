/*
 * Holds a detail-movie activity and a Glide image request builder as a PageLoader page callback;
 * it overrides no callback methods of its own and only stores both references.
 */
package app.like.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.fentalia.like.views.activity.DetailMovieActivity;

import app.tmdb.loader.PageLoader;

public class DetailMovieSourceListener implements PageLoader.PageCallback {
    public final RequestBuilder<Drawable> loader;
    public final DetailMovieActivity activity;

    public DetailMovieSourceListener(DetailMovieActivity activity, RequestBuilder<Drawable> loader) {
        this.activity = activity;
        this.loader = loader;
    }
}
