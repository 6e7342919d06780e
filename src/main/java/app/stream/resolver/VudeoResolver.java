/*
 * Holds the state of a vudeo lookup: its context and url, which are set once, and a request queue
 * and callback that stay null until assigned.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.RequestQueue;

public class VudeoResolver {
    public VudeoCallback callback;
    public final Context context;
    public RequestQueue requestQueue;
    public final String url;

    public interface VudeoCallback {

    }

    public VudeoResolver(Context context, String url) {
        this.url = url;
        this.context = context;
    }
}
