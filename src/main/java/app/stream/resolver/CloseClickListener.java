/*
 * Click handler that closes playback by finishing the player activity it was built with.
 */
package app.stream.resolver;

import android.view.View;

import com.fentalia.like.video.ExoPlayerView;

public final class CloseClickListener implements View.OnClickListener {
    public final ExoPlayerView player;

    public CloseClickListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        this.player.finish();
    }
}
