/*
 * Holds what a streamsb lookup needs: its context, the referer given to found sources, a request
 * queue and the callback its listener reports through.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.RequestQueue;

public class StreamsbResolver {

    public final Context context;

    public final String referer;

    public RequestQueue queue;

    public Callback callback;

    public StreamsbResolver(Context context, String referer) {
        this.referer = referer;
        this.context = context;

    }

    public interface Callback {

    }
}
