/*
 * Handles the watch button in the language dialog. It reads the current choice from the shared
 * one-element array and takes that entry of the tapped episode's language list. It stores the
 * entry's label as the fragment's language, closes the dialog, and starts the player with the
 * video URL, background image, tmdb id, title, a season/episode label and the language.
 */
package app.series.episodes;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.ActionPlayActivity;
import com.fentalia.like.views.activity.SeriesDetailActivity;

public final class PlayEpisodeClickListener implements View.OnClickListener {

    public final SeasonEpisodesFragment fragment;
    public final int position;
    public final int[] selectedIndex;
    public final AlertDialog dialog;

    public PlayEpisodeClickListener(SeasonEpisodesFragment fragment, int position, int[] selectedIndex, AlertDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.selectedIndex = selectedIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // selectedIndex[0] is read at click time rather than at construction, because
        // LanguageCheckedListener updates the same array after this listener is built.
        String values = this.fragment.episodes.get(position).episodes.get(selectedIndex[0]).video_url;
        fragment.language = this.fragment.episodes.get(position).episodes.get(selectedIndex[0]).episode;
        // Dismissing fires LanguageDialogDismissListener, which resets dialogOpen before the
        // player starts.
        dialog.dismiss();
        Bundle b = new Bundle();
        // Whatever requireActivity() returns must be a SeriesDetailActivity, or this cast throws
        // ClassCastException.
        b.putString("movie_bg_image", ((SeriesDetailActivity) fragment.requireActivity()).backgroundImage);
        b.putString("video_url", values);
        b.putString("tmdb_id", ((SeriesDetailActivity) fragment.requireActivity()).tmdbId);
        b.putString("TITLE", fragment.title);
        // With season "2" and episodeNumber "5" this gives " S2: E5", including the leading space.
        b.putString("DESCRIPTION", " S" + fragment.season + ": E" + fragment.episodeNumber);
        b.putString("LANGUAGE", fragment.language);
        GlobalFunctions.startActivity(fragment.getContext(), ActionPlayActivity.class, b);
    }
}
