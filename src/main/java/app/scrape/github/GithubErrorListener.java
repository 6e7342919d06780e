/*
 * Forwards any Volley failure of a GithubRequester request to that requester's listener as
 * onError, discarding the error details.
 */
package app.scrape.github;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GithubErrorListener implements Response.ErrorListener {
    public final GithubRequester requester;

    public GithubErrorListener(GithubRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onErrorResponse(VolleyError obj) {
        this.requester.listener.onError();
    }
}
