/*
 * Handles the page fetched for a KeyProvider. The value of the page's x_source variable becomes a
 * single Normal-quality source whose referer is the provider's url, shown through the play
 * activity's quality dialog. When that variable is absent, the activity shows its error dialog for
 * the screen's url.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.fentalia.like.views.activity.ActionPlayActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.stream.ui.playback.PlaybackScreen;
import app.util.StringHelper;

public final class PlaylistResponseListener implements Response.Listener {
    public final KeyProvider resolver;

    public PlaylistResponseListener(KeyProvider keyProvider) {
        this.resolver = keyProvider;
    }

    @Override
    public final void onResponse(Object obj) {
        KeyProvider keyProvider = this.resolver;
        String page = (String) obj;
        Matcher matcher = Pattern.compile("(?<=var x_source = ')[^']+").matcher(page);
        if (matcher.find()) {
            StreamRequestParams streamRequestParams = new StreamRequestParams();
            streamRequestParams.url = matcher.group(0);
            streamRequestParams.quality = "Normal";
            streamRequestParams.referer = keyProvider.url;
            ArrayList sources = StringHelper.listOf(streamRequestParams);
            // The provider's callback is cast to PlaybackScreen, so it must be one when this
            // listener runs, on both the success and the error path.
            ActionPlayActivity actionPlayActivity = ((PlaybackScreen) keyProvider.callback).actionPlayActivity;
            actionPlayActivity.servers = sources;
            actionPlayActivity.showQualityDialog();
            return;
        }
        PlaybackScreen screen = (PlaybackScreen) keyProvider.callback;
        screen.actionPlayActivity.showErrorDialog(screen.url);
    }
}
