/*
 * Animates the focused view with the player's focus-in or focus-out animation, and sets its
 * background to gray while it has focus and transparent otherwise. It acts on the view passed in,
 * so one instance can serve several views.
 */
package app.stream.resolver;

import android.graphics.Color;
import android.view.View;

import com.fentalia.like.video.ExoPlayerView;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {

    public final ExoPlayerView player;

    public FocusBackgroundListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        {
            if (hasFocus) {
                v.startAnimation(player.focusInAnimation);
            } else {
                v.startAnimation(player.focusOutAnimation);
            }

            if (hasFocus) {
                v.setBackgroundColor(Color.GRAY);
            } else {
                v.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
