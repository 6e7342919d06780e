package app.scrape.github;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * The string request GitRequester sends for a catalogue file (index or block); params is unused, as every fetch is a GET.
 */
public class GitRequest extends StringRequest {
    public final GitRequester requester;

    public GitRequest(GitRequester requester, int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.requester = requester;
    }
}
