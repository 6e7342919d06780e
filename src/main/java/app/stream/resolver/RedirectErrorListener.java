/*
 * Error listener for VideoUrlLoader requests that treats an HTTP 302 as success. The Location
 * header becomes the video URL, and with the loader's referer it goes to the quality dialog as a
 * single Normal server. Any other error, or an error without a network response, shows the
 * screen's error instead.
 */
package app.stream.resolver;

import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public final class RedirectErrorListener implements Response.ErrorListener {

    public final VideoUrlLoader resolver;

    public RedirectErrorListener(VideoUrlLoader resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        VideoUrlLoader resolver = this.resolver;

        // Only 302 counts here; other redirect codes such as 301 or 307 fall through to the error
        // branch.
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 302) {

            // A 302 without a Location header leaves the server entry's url null.
            String videoUrl = error.networkResponse.headers.get("Location");

            StreamRequestParams params = new StreamRequestParams();
            params.url = videoUrl;
            params.quality = "Normal";
            params.referer = resolver.referer;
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
