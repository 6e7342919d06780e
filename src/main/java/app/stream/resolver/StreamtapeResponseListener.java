/*
 * Builds a streamtape video link from the page script. The first quoted part is joined to the
 * second quoted part cut at the given index, then prefixed with "https:", and the result goes out
 * as one "Normal" source with the resolver's referer. No match calls onFailure.
 */
package app.stream.resolver;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;

/**
 * Reads the video link a streamtape page writes into its robotlink element: a quoted start plus
 * a substring of a second quoted part.
 */
public final class StreamtapeResponseListener implements Response.Listener<String> {

    public final StreamtapeResolver resolver;

    public StreamtapeResponseListener(StreamtapeResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String response) {
        ResolverCallback callback = (ResolverCallback) resolver.callback;
        Matcher matcher = Pattern.compile("getElementById\\('robotlink'\\)\\.innerHTML = '([^']+)'\\s*\\+\\s*\\('([^']+)'\\)\\.substring\\((\\d+)\\)").matcher(response);
        if (matcher.find()) {
            // With parts '//host/get_video' and 'abc?id=7' and index 3, the link is
            // "//host/get_video" + "?id=7". An index past the second part's length throws
            // StringIndexOutOfBoundsException.
            String link = matcher.group(1) + matcher.group(2).substring(Integer.parseInt(matcher.group(3)));
            ArrayList<StreamRequestParams> servers = new ArrayList<>();
            Helpers.addSource("https:" + link, "Normal", servers, resolver.referer);
            callback.owner.screen.onSources(servers);
        } else {
            callback.onFailure();
        }
    }
}
