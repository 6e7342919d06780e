/*
 * Hides the player's controls and opens the play_menu popup anchored to the stored button, aligned
 * to its end edge. Item clicks go to OptionsMenuListener and dismissal goes to
 * MenuDismissListener, both bound to the same player.
 */
package app.stream.resolver;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.fentalia.like.R;
import com.fentalia.like.video.ExoPlayerView;

public final class PopupMenuClickListener implements View.OnClickListener {

    public final ExoPlayerView player;

    public final ImageButton button;

    public PopupMenuClickListener(ExoPlayerView player, ImageButton button) {
        this.player = player;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        ExoPlayerView self = this.player;

        ImageButton anchor = this.button;

        PopupMenu menu;

        int gravity = Gravity.END;

        self.hideControls();

        // The player itself serves as the popup's context.
        menu = new PopupMenu(self, anchor, gravity);

        menu.getMenuInflater().inflate(R.menu.play_menu, menu.getMenu());

        menu.setOnMenuItemClickListener(new OptionsMenuListener(self));

        menu.setOnDismissListener(new MenuDismissListener(self));

        menu.show();
    }
}
