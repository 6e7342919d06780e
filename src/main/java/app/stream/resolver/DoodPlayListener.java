/*
 * Final step of the Dood chain. It takes the route returned by the pass request and appends the
 * token suffix built by the resolver. The result, with the resolver's page URL as referer, goes to
 * the playback screen's quality dialog as a single Normal server. Any exception is logged and
 * reported through onFailure.
 */
package app.stream.resolver;

import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;
import com.fentalia.like.globals.GlobalFunctions;

import java.util.ArrayList;

public final class DoodPlayListener implements Response.Listener<String> {

    public final String token;

    public final DoodResolver resolver;

    public DoodPlayListener(DoodResolver resolver, String token) {
        this.token = token;
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String route) {

        try {

            String urlSuffix = resolver.buildTokenUrl(token);

            // The response body is used exactly as received, with no trimming and no separator
            // before the suffix.
            final String videoUrl = (route + urlSuffix);

            StreamRequestParams params = new StreamRequestParams();
            params.url = videoUrl;
            params.quality = "Normal";
            params.referer = resolver.url;
            ArrayList<StreamRequestParams> servers = new ArrayList<>();
            servers.add(params);

            ResolverCallback callback = (ResolverCallback) resolver.callback;
            PlaybackScreen screen = callback.owner.screen;

            // The one-entry list replaces whatever servers the play activity held before the
            // dialog is shown.
            screen.actionPlayActivity.servers = servers;
            screen.actionPlayActivity.showQualityDialog();

        } catch (Exception e) {
            GlobalFunctions.logger("Dood error", e.getLocalizedMessage());
            ((ResolverCallback) resolver.callback).onFailure();
        }
    }
}
