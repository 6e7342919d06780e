/*
 * Scraper listener that, whether the task fails or completes, builds a piracy checker for the
 * activity, stores it on the player, attaches the given callback and starts it. The two paths
 * differ only in the third argument: null on error and the task's string result on success.
 * Storing the checker on the player replaces any earlier one.
 */
package app.stream.resolver;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.video.ExoPlayerView;

import c.a.a.d_2;

public class ScraperListener implements GitListener {
    public final ExoPlayerView player;
    public final Activity activity;
    public final PiracyCheckerCallback callback;

    public ScraperListener(ExoPlayerView player, Activity activity, PiracyCheckerCallback callback) {
        this.player = player;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError() {
        player.piracyChecker = d_2.createPiracyChecker(this.activity, null, null);
        player.piracyChecker.setCallback(this.callback);
        player.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object obj) {
        String result = (String) obj;
        player.piracyChecker = d_2.createPiracyChecker(this.activity, null, result);
        player.piracyChecker.setCallback(this.callback);
        player.piracyChecker.start();
    }
}
