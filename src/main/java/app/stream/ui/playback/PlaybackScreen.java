package app.stream.ui.playback;

import com.fentalia.like.views.activity.ActionPlayActivity;

import java.util.ArrayList;

import app.stream.resolver.KeyProvider;
import app.stream.resolver.StreamRequestParams;

/**
 * Where a resolver started for url reports: the sources it found go to the quality dialog, a
 * failure to the error dialog.
 */
public class PlaybackScreen implements KeyProvider.KeyCallback {
    public final ActionPlayActivity actionPlayActivity;
    public final String url;

    public PlaybackScreen(ActionPlayActivity actionPlayActivity, String url) {
        this.actionPlayActivity = actionPlayActivity;
        this.url = url;
    }

    public void showError() {
        actionPlayActivity.showErrorDialog(url);
    }

    public void onSources(ArrayList<StreamRequestParams> sources) {
        actionPlayActivity.servers = sources;
        actionPlayActivity.showQualityDialog();
    }
}
