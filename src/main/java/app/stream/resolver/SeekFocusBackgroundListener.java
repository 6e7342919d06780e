/*
 * Gives a rewind or fast-forward button focus feedback: gaining focus plays the player's gain
 * animation and paints the view gray, and losing it plays the loss animation and clears the
 * background.
 */
package app.stream.resolver;

import android.graphics.Color;
import android.view.View;

import com.fentalia.like.video.ExoPlayerView;

public final class SeekFocusBackgroundListener implements View.OnFocusChangeListener {
    public final ExoPlayerView player;

    public SeekFocusBackgroundListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The animations are read from the player at each focus change, so ExoPlayerView must have
        // loaded them before focus first moves.
        ExoPlayerView exoPlayerView = this.player;
        if (hasFocus) {
            view.startAnimation(exoPlayerView.focusGainAnimation);
        } else {
            view.startAnimation(exoPlayerView.focusLossAnimation);
        }
        if (hasFocus) {
            view.setBackgroundColor(Color.GRAY);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
