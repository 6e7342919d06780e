/*
 * Shared Volley error listener that logs error.toString() under the Uqload tag and does nothing
 * else, so no callback learns of the failure.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentalia.like.globals.GlobalFunctions;

public final class UqloadFailureLogger implements Response.ErrorListener {

    public static final UqloadFailureLogger INSTANCE = new UqloadFailureLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        GlobalFunctions.logger("Uqload", error.toString());
    }
}
