/*
 * One shared error listener that ignores Volley failures, so a failed request reports nothing to
 * its caller.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GenericHostErrorListener implements Response.ErrorListener {
    public static final GenericHostErrorListener INSTANCE = new GenericHostErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
