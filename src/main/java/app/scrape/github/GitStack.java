package app.scrape.github;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's HttpURLConnection stack for the queue of one GitRequester.
 */
public class GitStack extends HurlStack {
    public final GitRequester requester;

    public GitStack(GitRequester requester) {
        this.requester = requester;
    }
}
