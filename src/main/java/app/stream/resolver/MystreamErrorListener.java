/*
 * Turns any Volley error on a Mystream request into onFailure on the resolver's callback, which
 * shows the owner's screen error.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MystreamErrorListener implements Response.ErrorListener {

    public final MystreamResolver resolver;

    public MystreamErrorListener(MystreamResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ((ResolverCallback) this.resolver.callback).onFailure();
    }
}
