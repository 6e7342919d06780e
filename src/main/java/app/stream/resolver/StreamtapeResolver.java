/*
 * Holds a streamtape lookup's context, referer and callback, and sends its requests through one
 * Volley queue that is created on the first enqueue and reused after that.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class StreamtapeResolver {

    public final Context context;

    public final String referer;

    public RequestQueue queue;

    public Callback callback;

    public StreamtapeResolver(Context context, String referer) {
        this.referer = referer;
        this.context = context;
    }

    public <T> void enqueue(Request<T> request) {

        // The shared "APP" tag lets every request sent here be cancelled together through the
        // queue.
        request.setTag("APP");

        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }

        queue.add(request);
    }

    public interface Callback {

    }
}
