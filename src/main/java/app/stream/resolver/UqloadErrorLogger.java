/*
 * Shared Volley error listener that only logs the error's text under the Uqload tag; no callback
 * is told about the failure.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentalia.like.globals.GlobalFunctions;

public final class UqloadErrorLogger implements Response.ErrorListener {

    public static final UqloadErrorLogger INSTANCE = new UqloadErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        GlobalFunctions.logger("Uqload", error.toString());
    }
}
