/*
 * Piracy-checker callback for the player. When the check fails, it logs the error's v value under
 * the PIRACY tag, shows the stored message as a toast on the given activity and finishes the
 * player.
 */
package app.stream.resolver;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.video.ExoPlayerView;

public class PiracyCallback extends PiracyCheckerCallback {
    public final ExoPlayerView player;
    public final Activity activity;
    public final String message;

    public PiracyCallback(ExoPlayerView player, Activity activity, String message) {
        this.player = player;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp pirateApp) {
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(this.activity, this.message );
        this.player.finish();
    }

    /**
     * A passing check leaves playback untouched.
     */
    @Override
    public void allow() {
    }
}
