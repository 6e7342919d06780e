/*
 * Holds a mixdrop link's state and sends its page requests, building one Volley queue on the first
 * load and reusing it afterwards.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MixdropResolver {
    public MixdropCallback callback;
    public final Context context;
    public RequestQueue requestQueue;
    public final String url;

    public interface MixdropCallback {

    }

    public MixdropResolver(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    /**
     * Loads a mixdrop page; MixdropPageListener follows its redirect or reads its video url.
     */
    public final void load(String pageUrl) {
        Request<String> request = new ParamStringRequest(url, Request.Method.GET, pageUrl, null, new MixdropPageListener(this), QuietErrorListener.INSTANCE);
        // The "APP" tag lets every request sent here be cancelled as a group through the queue.
        request.setTag("APP");
        // The queue is built on the first load only, so later loads share it instead of starting a
        // new one each time.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }
}
