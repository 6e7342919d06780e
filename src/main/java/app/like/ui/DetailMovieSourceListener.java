package app.like.ui;

import com.fentalia.like.views.activity.DetailMovieActivity;

import app.tmdb.loader.PageLoader;

/**
 * Only holds the activity and loader passed in; it declares no callback methods of its own.
 */
public class DetailMovieSourceListener implements PageLoader.PageCallback {
    public final d.c.a.h_2 loader;
    public final DetailMovieActivity activity;

    public DetailMovieSourceListener(DetailMovieActivity activity, d.c.a.h_2 loader) {
        this.activity = activity;
        this.loader = loader;
    }
}
