package app.scrape.github;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's HttpURLConnection stack for the queue of one GithubRequester.
 */
public class GithubStack extends HurlStack {
    public final GithubRequester requester;

    public GithubStack(GithubRequester requester) {
        this.requester = requester;
    }
}
