/*
 * Shared Volley error listener whose handler does nothing, so failures pass silently.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class JetloadErrorListener implements Response.ErrorListener {
    public static final JetloadErrorListener INSTANCE = new JetloadErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
