/*
 * Reports any failed list request to the loader's callback as onFailed, ignoring the VolleyError
 * contents.
 */
package app.tmdb.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ListErrorListener implements Response.ErrorListener {
    public final ListLoader loader;

    public ListErrorListener(ListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError obj) {
        this.loader.callback.onFailed();
    }
}
