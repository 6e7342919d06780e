/*
 * Volley error listener for a Dood resolver request: any network or parse error becomes the
 * resolver callback's onFailure, and the error's details are ignored.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DoodErrorListener implements Response.ErrorListener {

    public final DoodResolver resolver;

    public DoodErrorListener(DoodResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ((ResolverCallback) this.resolver.callback).onFailure();
    }
}
