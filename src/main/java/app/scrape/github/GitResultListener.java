/*
 * Hands a successful response body to the requester's listener as onTaskCompleted, or calls
 * onError when the body is null; the cast to String relies on the request delivering text.
 */
package app.scrape.github;

import com.android.volley.Response;

public final class GitResultListener implements Response.Listener {
    public final GitRequester requester;

    public GitResultListener(GitRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onResponse(Object obj) {
        GitRequester requester = this.requester;
        String it = (String) obj;
        if (it != null) {
            requester.listener.onTaskCompleted(it);
        } else {
            requester.listener.onError();
        }
    }
}
