/*
 * Requests a TMDB detail page with a Spanish language query and a desktop User-Agent, starting
 * from the constructor. PageResultListener renders the response, and PageErrorListener may call
 * loadPage again to follow a redirect, so every load shares one lazily built queue with a
 * PageStack. PageCallback declares no methods; both listeners cast it to
 * DetailMovieSourceListener.
 */
package app.tmdb.loader;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import app.stream.resolver.ParamStringRequest;

import java.util.HashMap;
import java.util.Map;

public class PageLoader {
    public final Context context;
    public RequestQueue queue;
    public final PageCallback callback;

    public interface PageCallback {

    }

    public PageLoader(Context context, String url, PageCallback callback) {
        this.context = context;
        this.callback = callback;
        loadPage(url);
    }

    public final void loadPage(String url) {
        if(!url.contains("?language=es")){
            url = url + "?language=es";
        }
        String url2 = "https://www.themoviedb.org" + url;
        Response.Listener<String> resultListener = new PageResultListener(this);
        Response.ErrorListener errorListener = new PageErrorListener(this);
        ParamStringRequest mHtmlReq = new ParamStringRequest(Request.Method.GET, url2, null, resultListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("User-Agent","Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.122 Safari/537.36");
                return params;
            }
        };
        mHtmlReq.setTag("Like");

        // The queue is created on the first load and reused when a redirect calls loadPage again.
        if(queue == null){
            queue = Volley.newRequestQueue(
                    context,
                    new PageStack(this));
        }

        queue.add(mHtmlReq);
    }
}
