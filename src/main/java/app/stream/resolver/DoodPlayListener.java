package app.stream.resolver;

import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;
import com.fentalia.like.globals.GlobalFunctions;

import java.util.ArrayList;

public final class DoodPlayListener implements Response.Listener<String> {

    public final String videoId;

    public final DoodResolver resolver;

    public DoodPlayListener(DoodResolver resolver, String videoId) {
        this.videoId = videoId;
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String route) {

        DoodResolver resolver = this.resolver;

        String videoId = this.videoId;

        try {

            String token = resolver.buildTokenUrl(videoId);

            final String videoUrl = (route + token);

            StreamRequestParams params = new StreamRequestParams();
            params.url = videoUrl;
            params.quality = "Normal";
            params.referer = resolver.url;
            ArrayList<StreamRequestParams> servers = new ArrayList<>();
            servers.add(params);

            ResolverCallback callback = (ResolverCallback) resolver.callback;
            PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;

            screen.actionPlayActivity.servers = servers;
            screen.actionPlayActivity.showQualityDialog();

        } catch (Exception e) {
            GlobalFunctions.logger("Dood error", e.getLocalizedMessage());
            ((ResolverCallback) resolver.callback).onFailure();
        }
    }
}
