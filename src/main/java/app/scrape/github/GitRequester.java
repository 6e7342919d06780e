/*
 * Sends a GET for a caller-supplied URL through Volley and reports the result to a GitListener
 * through GitResultListener or GitErrorListener. Both callbacks dereference the listener field, so
 * it must be assigned before fetch. The request queue is built once, with a GitStack, on the first
 * fetch and reused by later ones.
 */
package app.scrape.github;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fentalia.like.datascrapper.GitListener;

public class GitRequester {
    public final Context context;
    public RequestQueue queue;
    public final String url;
    public GitListener<String> listener;

    public GitRequester(Context context, String url, String version) {
        this.url = url;
        this.context = context;
    }

    public void fetch() {
        GitRequester requester = this;
        String s_url = this.url;
        GitResultListener resultListener = new GitResultListener(requester);
        GitErrorListener errorListener = new GitErrorListener(requester);
        GitRequest mHtmlReq = new GitRequest(requester, Request.Method.GET, s_url, null, resultListener, errorListener);
        mHtmlReq.setTag("GIT");

        if(requester.queue == null){
            requester.queue = Volley.newRequestQueue(
                    requester.context,
                    new GitStack(requester));
        }

        requester.queue.add(mHtmlReq);
    }
}
