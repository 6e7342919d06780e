/*
 * Carries the url, context, callback and lazily created Volley queue that HostResolver fills in
 * when starting an upstream request.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.RequestQueue;

public class UpstreamResolver {
    public RequestQueue requestQueue;
    public UpstreamCallback callback;
    public final Context context;
    public final String url;

    public interface UpstreamCallback {

    }

    public UpstreamResolver(Context context, String url) {
        this.url = url;
        this.context = context;
    }
}
