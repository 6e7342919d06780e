/*
 * Fetches a fixed app store details page with a GET through Volley. GithubResultListener pulls one
 * value out of the HTML, and GithubErrorListener reports failure. Both go through the listener
 * field, which must be assigned before fetch. The queue is created once, with a GithubStack, on
 * the first fetch.
 */
package app.scrape.github;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fentalia.like.datascrapper.GitListener;

public class GithubRequester {
    public final Context context;
    public RequestQueue queue;
    public GitListener<String> listener;

    public GithubRequester(Context context, String version) {
        this.context = context;
    }

    public void fetch() {
        GithubRequester requester = this;
        String s_url = "https://play.google.com/store/apps/details?id=com.fentalia.like";
        GithubResultListener resultListener = new GithubResultListener(requester);
        GithubErrorListener errorListener = new GithubErrorListener(requester);
        GithubRequest mHtmlReq = new GithubRequest(requester, Request.Method.GET, s_url, null, resultListener, errorListener);
        mHtmlReq.setTag("Github");

        if(requester.queue == null){
            requester.queue = Volley.newRequestQueue(
                    requester.context,
                    new GithubStack(requester));
        }

        requester.queue.add(mHtmlReq);
    }
}
