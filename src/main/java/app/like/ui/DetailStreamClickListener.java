/*
 * Starts playback of the language chosen in the language dialog: it dismisses the dialog, looks up
 * the video entry at the activity's currentIndex and opens ActionPlayActivity with the movie's
 * details in a bundle.
 */
package app.like.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.VideoUrl;
import com.fentalia.like.views.activity.ActionPlayActivity;
import com.fentalia.like.views.activity.DetailMovieActivity;

public final class DetailStreamClickListener implements View.OnClickListener {
    public final DetailMovieActivity activity;
    public final AlertDialog dialog;

    public DetailStreamClickListener(DetailMovieActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // currentIndex is the id of the checked radio button, which equals the position in the
        // spoken-languages list; the URL is also kept on the activity as selectedVideoUrl.
        String videoUrl = activity.selectedVideoUrl = ((VideoUrl) activity.movie.getSpoken_languages().get(activity.currentIndex)).getVideo_url();
        Bundle bundle = new Bundle();
        bundle.putString("movie_bg_image", DetailMovieActivity.movieBackgroundImage);
        bundle.putString("video_url", videoUrl);
        bundle.putString("tmdb_id", activity.movie.getTmdb_id());
        bundle.putString("TITLE", activity.extraText);
        // The language name comes from the same list entry as the URL, so both describe the option
        // the user picked.
        bundle.putString("LANGUAGE", ((VideoUrl) activity.movie.getSpoken_languages().get(activity.currentIndex)).getName());
        bundle.putString("DESCRIPTION", "");
        GlobalFunctions.startActivity(activity, ActionPlayActivity.class, bundle);
    }
}
