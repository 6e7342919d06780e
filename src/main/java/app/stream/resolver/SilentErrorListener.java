/*
 * Shared Volley error listener that discards every error, so requests using it report no failure
 * to anyone.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentErrorListener implements Response.ErrorListener {

    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
