/*
 * Handles a failed detail-page request. A 301 response is followed by loading its Location header
 * through the same PageLoader, and any other failure is only logged.
 */
package app.tmdb.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentalia.like.globals.GlobalFunctions;

import app.like.ui.DetailMovieSourceListener;

import java.net.HttpURLConnection;
import java.util.Objects;

public final class PageErrorListener implements Response.ErrorListener {
    public final PageLoader loader;

    public PageErrorListener(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError obj) {
        PageLoader loader = this.loader;
        Objects.requireNonNull(loader);
        if(obj != null && obj.networkResponse != null){
            // Only status 301 is followed. loadPage will add ?language=es if it is absent and
            // prefix the site host to the Location value.
            if(obj.networkResponse.statusCode == HttpURLConnection.HTTP_MOVED_PERM) {
                String newUrl = obj.networkResponse.headers.get("Location");
                loader.loadPage(newUrl);
                return;
            }
        }
        // Throws ClassCastException if the callback is not a DetailMovieSourceListener.
        Objects.requireNonNull((DetailMovieSourceListener) loader.callback);
        GlobalFunctions.logger("DetailMovieActivity","loadPageData Function");
    }
}
