/*
 * Handles an UqloadResolver page by taking the first quoted URL inside a sources: [" array. That
 * URL is offered as the only Normal server in the playback screen's quality dialog. When no such
 * array is found, the screen's error is shown. This listener has no try/catch and never calls
 * onFailure.
 */
package app.stream.resolver;

import app.common.Helpers;
import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SourcesListener implements Response.Listener<String> {

    public final UqloadResolver resolver;

    public SourcesListener(UqloadResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String response) {

        UqloadResolver resolver = this.resolver;

        final Pattern pattern = Pattern.compile("(?<=sources: \\[\")[^\"]+");

        final Matcher matcher = pattern.matcher(response);

        if (matcher.find()) {

            final String videoUrl = matcher.group(0);

            StreamRequestParams params = new StreamRequestParams();
            params.url = videoUrl;
            params.quality = "Normal";
            params.referer = Helpers.buildString("");
            ArrayList<StreamRequestParams> servers = new ArrayList<>();
            servers.add(params);

            ResolverCallback callback = (ResolverCallback) resolver.callback;
            PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;

            screen.actionPlayActivity.servers = servers;
            screen.actionPlayActivity.showQualityDialog();

        } else {
            ResolverCallback callback = (ResolverCallback) resolver.callback;
            PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;
            screen.showError();
        }

    }
}
