/*
 * Moves the splash screen on to fetchThumbnailValue once the tv index load finishes, whether it
 * succeeded or failed.
 */
package app.like.ui;

import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SplashScreenActivity;

public class SplashTvIndexListener implements GitListener {

    public final SplashScreenActivity activity;

    public SplashTvIndexListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(Object object) {
        activity.fetchThumbnailValue();
    }

    @Override
    public void onError() {
        activity.fetchThumbnailValue();
    }
}
