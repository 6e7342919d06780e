/*
 * Fetches a page with a referer header through a Volley queue that is created on first use. The
 * response goes to FileUrlListener, and errors, including 302 redirects, go to
 * RedirectErrorListener. Both listeners read callback and referer from this loader, so callback
 * must be set before fetch is called.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class VideoUrlLoader {

    public final Context context;

    public RequestQueue requestQueue;

    public final String referer;

    public Callback callback;

    public VideoUrlLoader(Context context, String referer) {
        this.referer = referer;
        this.context = context;
    }

    public final void fetch(String url) {
        final Request<String> request = new ParamStringRequest(Request.Method.GET,
                url, null, new FileUrlListener(this), new RedirectErrorListener(this)) {
            // This anonymous subclass always sends the loader's referer, under the lowercase
            // header name, in place of the parent's Referer logic.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("referer", referer);
                return headers;
            }
        };

        request.setTag("APP");

        // The queue, built with VideoUrlHttpStack, is created on the first fetch and reused for
        // later ones.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, new VideoUrlHttpStack());
        }

        requestQueue.add(request);
    }

    public interface Callback {

    }
}
