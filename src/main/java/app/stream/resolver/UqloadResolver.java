/*
 * Carries the url, context, callback and request queue for an uqload lookup; HostResolver sets the
 * callback and creates the queue on first use.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.RequestQueue;

public class UqloadResolver {
    public UqloadCallback callback;
    public final Context context;
    public RequestQueue requestQueue;
    public final String url;

    public interface UqloadCallback {

    }

    public UqloadResolver(Context context, String url) {
        this.url = url;
        this.context = context;
    }
}
