/*
 * Holds the context, url, request queue and callback for a generic host; requestQueue and callback
 * start null and are set elsewhere.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.RequestQueue;

public class GenericResolver {
    public GenericCallback callback;
    public final Context context;
    public RequestQueue requestQueue;
    public final String url;

    public interface GenericCallback {

    }

    public GenericResolver(Context context, String url) {
        this.url = url;
        this.context = context;
    }
}
