/*
 * Once the SDK has initialised, creates the splash screen's interstitial manager and starts
 * loading the movie index, with a SplashMovieIndexListener receiving the outcome.
 */
package app.like.ui;

import com.fentalia.like.views.activity.SplashScreenActivity;
import com.mopub.common.SdkInitializationListener;
import app.movie.data.InterstitialAdManager;
import app.movie.data.MovieRepository;

import java.util.ArrayList;
import java.util.HashMap;

public final class SplashSdkInitListener implements SdkInitializationListener {

    public final SplashScreenActivity splashActivity;

    public SplashSdkInitListener(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onInitializationFinished() {
        // Interstitial reklama
        splashActivity.interstitialAd = new InterstitialAdManager(splashActivity);
        // movieIndexes is a static list shared through MovieRepository, not owned by this screen.
        ArrayList movieIndexes = MovieRepository.movieIndexes;
        // The two identical checks pad the list to at least two maps: from 0 entries both checks
        // add one, from 1 only the first does, and from 2 or more neither does.
        if (movieIndexes.size() < 2) {
            movieIndexes.add(new HashMap<>());
        }
        if (movieIndexes.size() < 2) {
            movieIndexes.add(new HashMap<>());
        }
        // "movie" is passed as the index type, and the listener is bound to this splash activity.
        MovieRepository.loadMovieIndex(splashActivity,
                "movie",
                new SplashMovieIndexListener(splashActivity)
        );
    }
}
