/*
 * Logs the fetched HTML, extracts one text value from it and passes that value to the requester's
 * listener.
 */
package app.scrape.github;

import com.android.volley.Response;
import com.fentalia.like.globals.GlobalFunctions;

import org.jsoup.Jsoup;

import java.util.Objects;

public final class GithubResultListener implements Response.Listener {
    public final GithubRequester requester;

    public GithubResultListener(GithubRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onResponse(Object obj) {
        GithubRequester requester = this.requester;
        String it = (String) obj;
        Objects.requireNonNull(requester);
        GlobalFunctions.logger("Github", it);
        // Takes the eighth element (index 7) matching ".hAyfc .htlgb". With fewer matches, get
        // throws IndexOutOfBoundsException and the listener is not called.
        String result = Jsoup.parse(it).select(".hAyfc .htlgb").get(7).text();
        requester.listener.onTaskCompleted(result);
    }
}
