/*
 * Holds what an update check needs: the activity, the listener for the result and the user's
 * decision, a GithubRequester aimed at the app's store page, and a versionListener that callers
 * set.
 */
package app.movie.data;

import android.app.Activity;

import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.model.UpdateListener;

import app.scrape.github.GithubRequester;

public class UpdateChecker {
    public final Activity activity;

    public final UpdateListener updateListener;



    public UpdateChecker(final Activity activity, final UpdateListener updateListener) {
        this.activity = activity;
        this.updateListener = updateListener;downloader = new GithubRequester(activity, "https://play.google.com/store/apps/details?id=com.example.app");
    }
    public final GithubRequester downloader;
    public GitListener<String> versionListener;

}
