/*
 * Receives the result of the repository lookup started by a search tap. It shows a toast when the
 * lookup starts. An empty result and a failure both end with the same toast. A non-empty result
 * opens DetailMovieActivity with a path built from the Movie's type and id plus the poster URL.
 * The StandardMovie objects returned are never read; only whether any arrived decides what
 * happens.
 */
package app.pager;

import android.os.Bundle;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.OnFireBaseGetDataListener;
import com.fentalia.like.model.Movie;
import com.fentalia.like.model.StandardMovie;
import com.fentalia.like.views.activity.DetailMovieActivity;

import java.util.List;

public class SearchResultListener implements OnFireBaseGetDataListener<StandardMovie> {
    public final SearchAdapter adapter;
    public final Movie movie;
    /**
     * Passed to the detail screen as "movie_bg_image".
     */
    public final String backdropUrl;

    public SearchResultListener(SearchAdapter adapter, Movie movie, String backdropUrl) {
        this.adapter = adapter;
        this.movie = movie;
        this.backdropUrl = backdropUrl;
    }

    @Override
    public void onStart() {
        GlobalFunctions.toaster(adapter.activity,
                "Buscando en la base de datos");
    }

    @Override
    public void onSuccess(List<StandardMovie> movies) {
        // An empty list counts as not available and gets the same toast as a failure.
        if (movies.size() == 0) {
            GlobalFunctions.toaster(adapter.activity, "Próximamente en Like!");
        } else {
            GlobalFunctions.logger("Search", "Success1");
            Bundle bundle = new Bundle();
            // Type "tv" and id "1399" give "/tv/1399"; the Movie held in the results list keeps its id.
            bundle.putString("tmdb_id", "/" + movie.getMedia_type() + "/" + movie.getId());
            bundle.putString("movie_bg_image", backdropUrl);
            GlobalFunctions.startActivity(adapter.activity,
                    DetailMovieActivity.class, bundle);
        }
    }

    @Override
    public void onFailed(String msg) {
        GlobalFunctions.logger("Search", "Finish");
        // The error message is not shown or logged; the user sees only the fixed toast.
        GlobalFunctions.toaster(adapter.activity, "Próximamente en Like!");
    }
}
