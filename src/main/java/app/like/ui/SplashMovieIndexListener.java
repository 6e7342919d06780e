/*
 * Chains the splash loading steps: whether the previous load succeeds or fails, it next loads the
 * "tv" index through MovieRepository and hands on to SplashTvIndexListener.
 */
package app.like.ui;

import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SplashScreenActivity;

import app.movie.data.MovieRepository;

public class SplashMovieIndexListener implements GitListener {

    public final SplashScreenActivity activity;

    public SplashMovieIndexListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(Object object) {
        MovieRepository.loadMovieIndex(activity, "tv", new SplashTvIndexListener(activity));
    }

    @Override
    public void onError() {
        MovieRepository.loadMovieIndex(activity, "tv", new SplashTvIndexListener(activity));
    }
}
