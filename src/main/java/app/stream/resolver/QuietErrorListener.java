/*
 * Shared Volley error listener that ignores every error, so failures routed here reach no
 * callback.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class QuietErrorListener implements Response.ErrorListener {

    public static final QuietErrorListener INSTANCE = new QuietErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
