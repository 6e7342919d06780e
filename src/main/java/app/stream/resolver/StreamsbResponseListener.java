/*
 * Handles the body of a streamsb answer. The first "file":"..." value, with escaped slashes
 * restored, becomes one "Normal" source sent to the owner's screen with the resolver's referer. No
 * match calls the callback's onFailure.
 */
package app.stream.resolver;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;

/**
 * Reads the stream file from a streamsb source answer (JSON with "file":"...").
 */
public final class StreamsbResponseListener implements Response.Listener<String> {

    public final StreamsbResolver resolver;

    public StreamsbResponseListener(StreamsbResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String response) {
        // The cast requires the resolver's callback to be a ResolverCallback; any other Callback
        // throws ClassCastException.
        ResolverCallback callback = (ResolverCallback) resolver.callback;
        Matcher matcher = Pattern.compile("\"file\"\\s*:\\s*\"([^\"]+)\"").matcher(response);
        if (matcher.find()) {
            ArrayList<StreamRequestParams> servers = new ArrayList<>();
            Helpers.addSource(matcher.group(1).replace("\\/", "/"), "Normal", servers, resolver.referer);
            callback.owner.screen.onSources(servers);
        } else {
            callback.onFailure();
        }
    }
}
