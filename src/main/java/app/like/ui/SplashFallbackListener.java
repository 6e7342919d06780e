package app.like.ui;

import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SplashScreenActivity;

/**
 * Success and error both continue to fetchThumbnailValue, so the splash sequence advances either
 * way.
 */
public class SplashFallbackListener implements GitListener {

    public final SplashScreenActivity activity;

    public SplashFallbackListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(Object object) {
        String response = (String) object;
        activity.fetchThumbnailValue();
    }

    @Override
    public void onError() {
        activity.fetchThumbnailValue();
    }
}
