/*
 * Popup-menu dismiss handler that forwards the event to the player's onMenuDismissed, so the
 * player can react when its menu closes.
 */
package app.stream.resolver;

import android.widget.PopupMenu;

import com.fentalia.like.video.ExoPlayerView;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final ExoPlayerView player;

    public MenuDismissListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        this.player.onMenuDismissed();
    }
}
