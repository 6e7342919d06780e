package app.scrape.github;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * The string request GithubRequester sends for the store page; params is unused, as every fetch is a GET.
 */
public class GithubRequest extends StringRequest {
    public final GithubRequester requester;

    public GithubRequest(GithubRequester requester, int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.requester = requester;
    }
}
