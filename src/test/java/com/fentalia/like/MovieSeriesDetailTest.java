/*
 * Checks the movie detail screen, the series detail screen and the comments tab against catalogue
 * data the WebHost serves. Before every test, loadIndexes fills MovieRepository's two static index
 * maps (index 0 for movies, index 1 for series) and drops MovieDatabase's static instance.
 * openDetail builds DetailMovieActivity with frames delivered at once and waits until its pager
 * has an adapter. allowPlay sets the PLAY_VIDEO preference, and chooseLanguage drives the language
 * dialog that a permitted Play or an episode click opens. The play tests then assert the extras of
 * the intents started from these dialogs.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.model.NewSeason;
import com.fentalia.like.testing.Loop;
import com.fentalia.like.testing.WebHost;
import com.fentalia.like.views.activity.ActionPlayActivity;
import com.fentalia.like.views.activity.DetailMovieActivity;
import com.fentalia.like.views.activity.SeriesDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import app.db.movies.MovieDatabase;
import app.detail.CommentsFragment;
import app.detail.SynopsisFragment;
import app.movie.data.MovieRepository;
import app.series.episodes.SeasonEpisodesFragment;

/** Movie detail, series detail and the comments tab, behind each screen's licence check. */
@RunWith(RobolectricTestRunner.class)
public class MovieSeriesDetailTest {

    @BeforeClass
    public static void startHost() throws Exception {
        WebHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        WebHost.stop();
    }

    /** The catalogue indexes, loaded as the splash screen loads them. */
    @Before
    public void loadIndexes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Pads the static list to two maps, since "movie" loads into index 0 and "tv" into index
        // 1; when an earlier test already created them, the loop adds nothing.
        while (MovieRepository.movieIndexes.size() < 2) {
            MovieRepository.movieIndexes.add(new HashMap<>());
        }
        // Both loads finish asynchronously, so Loop.until waits until one known id from each
        // catalogue is present, 900101 for movies and 800201 for series.
        MovieRepository.loadMovieIndex(context, "movie", null);
        MovieRepository.loadMovieIndex(context, "tv", null);
        Loop.until(() -> MovieRepository.movieIndexes.get(0).containsKey("900101")
                && MovieRepository.movieIndexes.get(1).containsKey("800201"));
        // Static state lasts between tests in one run, so the database instance from an earlier
        // test is not reused.
        MovieDatabase.instance = null;
        // The remote value the splash screen stores; the detail images are sized by it.
        context.getSharedPreferences("like", Context.MODE_PRIVATE).edit().putFloat("THUMBNAIL", 0.45f).commit();
    }

    private void allowPlay(boolean allowed) {
        // commit writes synchronously, so the value is in place before the next activity is built
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("like", Context.MODE_PRIVATE).edit()
                .putBoolean("PLAY_VIDEO", allowed).commit();
    }

    private DetailMovieActivity openDetail(String tmdbId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailMovieActivity.class)
                .putExtra("tmdb_id", tmdbId).putExtra("movie_bg_image", "https://image.tmdb.org/t/p/w500/m900101.jpg");
        // Frames (which build the options menu) come at once, as they would long before the page answers.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        DetailMovieActivity activity;
        try {
            // The frame delay is reset in finally, so a failure while building does not leave
            // zero-delay frames for later tests.
            activity = Robolectric.buildActivity(DetailMovieActivity.class, intent).setup().get();
        } finally {
            ShadowChoreographer.reset();
        }
        // Every caller reads tabs, fragments or the options menu, so it returns only once the
        // pager has an adapter.
        Loop.until(() -> activity.viewPager.getAdapter() != null);
        return activity;
    }

    /** Picks the language at index in the shown language dialog and presses its play button. */
    private void chooseLanguage(int index) {
        // The latest alert dialog is the one opened by Play or by an episode click; index 1 picks
        // the second language, which the callers expect to be "Castellano".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        RadioGroup languages = dialog.findViewById(R.id.radio_group_server);
        ((RadioButton) languages.getChildAt(index)).setChecked(true);
        dialog.findViewById(R.id.button_stream_now).performClick();
    }

    @Test
    public void theDetailPageShowsTitleBannerSynopsisCastAndComments() throws Exception {
        // The id carries its type prefix, "/movie/" here, and the title is shown with the year in
        // parentheses.
        DetailMovieActivity activity = openDetail("/movie/900101");
        assertEquals("La ciudad perdida (2019)", activity.titleView.getText().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("SINOPSIS", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("COMENTARIOS", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals("ACTORES", activity.tabLayout.getTabAt(2).getText().toString());
        assertTrue(((SynopsisFragment) activity.pagerAdapter.fragments.get(0)).content.startsWith("Una arqueóloga"));
        // castList is a static field of the activity, so it holds the cast of the page loaded
        // last.
        assertEquals(3, DetailMovieActivity.castList.size());
        assertEquals("Lucía Ferrer", DetailMovieActivity.castList.get(0).getName());
        // The banner reaches the header at its own size (400x200, scaled by 0.45 twice), not the
        // square placeholder nor the 200x100 preview.
        Loop.until(() -> activity.viewPagerImage.getDrawable().getIntrinsicWidth() == 81);

        // The comments tab, hosted by a screen that is not finishing (this one's licence check ended it).
        Fragment tab = activity.pagerAdapter.fragments.get(1);
        CommentsFragment comments = new CommentsFragment();
        // A fresh CommentsFragment takes the tab fragment's arguments, so it builds the same page
        // while attached to a separate host activity.
        comments.setArguments(tab.getArguments());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so commentsView exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commitNow();
        WebView web = comments.commentsView;
        // The page the fragment passed to loadDataWithBaseURL must embed the movie's address built
        // from id 900101 and load the SDK script in the es_LA locale.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("data-href=\"https://www.moviehub.example/900101\""));
        assertTrue(page.contains("connect.facebook.net/es_LA/sdk.js"));
        // A subresource's HTTP error without a body is only logged.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, null,
                new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null));
    }

    @Test
    public void theFavouriteItemInsertsAndDeletesTheRow() throws Exception {
        DetailMovieActivity activity = openDetail("/movie/900102");
        // optionsMenu is already filled because openDetail let frames run at once.
        MenuItem favourite = activity.optionsMenu.findItem(R.id.action_favorite);
        // One item toggles both ways: the first call inserts one row for the id and sets
        // isFavorite, and the second deletes it and clears the flag.
        activity.onOptionsItemSelected(favourite);
        assertTrue(activity.isFavorite);
        assertEquals(1, rows("/movie/900102"));

        activity.onOptionsItemSelected(favourite);
        assertFalse(activity.isFavorite);
        assertEquals(0, rows("/movie/900102"));
    }

    private int rows(String imdbId) {
        // Rows are counted by imdb_id, which holds the full "/movie/900102" string given to
        // openDetail; try-with-resources closes the cursor.
        try (Cursor cursor = MovieDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM movies WHERE imdb_id = ?", new String[]{imdbId})) {
            return cursor.getCount();
        }
    }

    @Test
    public void playOffersTheCataloguesLanguagesAndOpensActionPlay() throws Exception {
        // With play allowed, the click leads to the language dialog instead of the error toast.
        allowPlay(true);
        DetailMovieActivity activity = openDetail("/movie/900101");
        activity.playButton.performClick();
        // The dialog appears only after the click has been handled asynchronously, so the test
        // waits for it before choosing.
        Loop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        chooseLanguage(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionPlayActivity.class.getName(), next.getComponent().getClassName());
        // video_url is the catalogue link for the chosen language, and tmdb_id is the bare number
        // without the "/movie/" prefix.
        assertEquals("https://videos.example/e/vx900101", next.getStringExtra("video_url"));
        assertEquals("Castellano", next.getStringExtra("LANGUAGE"));
        assertEquals("900101", next.getStringExtra("tmdb_id"));
        assertEquals("La ciudad perdida (2019)", next.getStringExtra("TITLE"));
    }

    @Test
    public void withoutPlayPermissionPlayReportsAnErrorAndStaysUsable() throws Exception {
        allowPlay(false);
        DetailMovieActivity activity = openDetail("/movie/900101");
        activity.playButton.performClick();
        // A fixed 300 ms wait, since the refusal only shows a toast and logs a line, and there is
        // no state to poll for.
        Loop.forMillis(300);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Se produjo un error"));
        // The first log under the tag "error" is "Not Authorized"; the button stays clickable and
        // the progress bar hidden, so the user can try again.
        assertEquals("Not Authorized", ShadowLog.getLogsForTag("error").get(0).msg);
        assertTrue(activity.playButton.isClickable());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSeriesShowsItsSeasonsAndPlaysTheChosenEpisode() throws Exception {
        allowPlay(true);
        DetailMovieActivity detail = openDetail("/tv/800201");
        detail.playButton.performClick();
        // For a series, Play starts SeriesDetailActivity instead of opening the language dialog,
        // and the start happens asynchronously.
        Loop.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent seriesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), seriesIntent.getComponent().getClassName());

        // The series screen is built from the exact intent the detail screen started, so it gets
        // the season list from those extras.
        SeriesDetailActivity series = Robolectric.buildActivity(SeriesDetailActivity.class, seriesIntent).setup().get();
        assertEquals(2, series.tabLayout.getTabCount());
        assertEquals("Temporada 1", series.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Temporada 2", series.tabLayout.getTabAt(1).getText().toString());
        SeasonEpisodesFragment season = series.fragments.get(0);
        assertEquals(2, season.adapter.getItemCount());

        RecyclerView list = season.recyclerView;
        // The list is measured and laid out by hand at 480x800 so its rows are bound;
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Episodio 2", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Clicking season 1's second episode opens the language dialog, and the started intent
        // describes the episode as " S1: E2", with a leading space.
        row.findViewById(R.id.lnl_item_series).performClick();
        chooseLanguage(1);

        Intent play = shadowOf(series).getNextStartedActivity();
        assertEquals(ActionPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://videos.example/e/vx800201s1e2", play.getStringExtra("video_url"));
        assertEquals("Castellano", play.getStringExtra("LANGUAGE"));
        assertEquals(" S1: E2", play.getStringExtra("DESCRIPTION"));
        assertEquals("800201", play.getStringExtra("tmdb_id"));
        assertFalse(play.getStringExtra("TITLE").isEmpty());

        // A second Play (after Back) builds the same seasons, episodes and languages.
        detail.playButton.performClick();
        Loop.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Equal sizes on a second run (2 seasons, 2 episodes in season 1, 2 entries for its second
        // episode) show that no list grew from data kept by the first run.
        ArrayList<NewSeason> again = (ArrayList<NewSeason>) shadowOf(detail).getNextStartedActivity().getSerializableExtra("newSeasonClass");
        assertEquals(2, again.size());
        assertEquals(2, again.get(0).newEpisodes.size());
        assertEquals(2, again.get(0).newEpisodes.get(1).episodes.size());
    }
}
