/*
 * Drives SearchActivity under Robolectric against the local web host, which is started once for
 * the class. open builds the activity for one tab. search types a query, presses Enter and runs
 * the main looper until the refresh spinner stops. watch tallies the adapter's change
 * notifications so a test can compare the count RecyclerView would believe with the adapter's real
 * count. Expected counts and titles depend on the host's fixed catalogue, and one test stops and
 * restarts that shared host itself.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.model.Movie;
import com.fentalia.like.testing.Loop;
import com.fentalia.like.testing.WebHost;
import com.fentalia.like.views.activity.DetailMovieActivity;
import com.fentalia.like.views.activity.SearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.movie.data.MovieRepository;
import app.pager.SearchAdapter;

/** The search screen, behind its licence check (which finishes it). */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailTest {

    @BeforeClass
    public static void startHost() throws Exception {
        // One process serves every test in the class; the last test restarts it in a finally block
        // so the class-level stop still finds it running.
        WebHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        WebHost.stop();
    }

    private SearchActivity open(int tab) {
        // current_tab picks the search type; the assertions show 0 yields movies, 1 series and 2
        // both.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("current_tab", tab);
        // setup() takes the activity through create, start and resume, so its views and adapter
        // exist before a test touches them.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the query in edt_search and presses Enter on it, as the keyboard does. */
    private void search(SearchActivity activity, String query) throws Exception {
        activity.searchField.setText(query);
        activity.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Checked before the looper runs, so the request must begin inside the Enter handling; a
        // search that never starts fails here instead of waiting out the timeout.
        assertTrue(activity.swipeRefresh.isRefreshing());
        Loop.until(() -> !activity.swipeRefresh.isRefreshing());
    }

    /**
     * Follows the adapter's notifications as RecyclerView does: [0] the count they add up to,
     * [1] the adapter's own count when the last removal was announced.
     */
    private static int[] watch(SearchAdapter adapter) {
        // The second slot starts at -1 so a test can tell whether any removal was announced.
        int[] seen = {adapter.getItemCount(), -1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change makes RecyclerView reread everything, so the tally is reset to the
                // real count.
                seen[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                seen[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                seen[0] -= itemCount;
                // Read inside the callback, this shows whether the adapter had already dropped the
                // old rows at the moment the removal was announced.
                seen[1] = adapter.getItemCount();
            }
        });
        return seen;
    }

    @Test
    public void enterSearchesTheTabsTypeAndScrollingLoadsTheNextPage() throws Exception {
        SearchActivity activity = open(0);
        search(activity, "e");
        // The first page gives five rows while pageCount says two, so a second page remains for
        // the scroll below.
        assertEquals(5, activity.adapter.getItemCount());
        assertEquals(2, activity.pageCount);
        for (Movie movie : activity.movies) {
            assertEquals("movie", movie.getMedia_type());
        }
        assertEquals("La ciudad perdida", activity.movies.get(0).getTitle());

        // Measured and laid out by hand at 480x400 so view holders exist for position lookups and
        // the later scroll has content to move.
        activity.resultsList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.resultsList.layout(0, 0, 480, 400);

        // A row bound again to a title without a poster shows none, not the earlier title's.
        SearchAdapter.SearchViewHolder second = (SearchAdapter.SearchViewHolder) activity.resultsList.findViewHolderForAdapterPosition(1);
        // The poster loads asynchronously; waiting for it first means the null below shows the
        // rebind cleared it, not that it never loaded.
        Loop.until(() -> second.poster.getDrawable() != null);
        activity.movies.get(1).setPoster_path(null);
        activity.adapter.onBindViewHolder(second, 1);
        assertNull(second.poster.getDrawable());

        // A result opens its detail, and again on a second tap (as after Back).
        activity.getSharedPreferences("like", Context.MODE_PRIVATE).edit().putBoolean("PLAY_VIDEO", true).commit();
        // loadMovieIndex fills movieIndexes by position, so the list is padded to two maps; slot 0
        // is read back for movies.
        while (MovieRepository.movieIndexes.size() < 2) {
            MovieRepository.movieIndexes.add(new HashMap<>());
        }
        MovieRepository.loadMovieIndex(activity, "movie", null);
        // The taps are made only once the movie index holds 900101, the id the detail intent must
        // carry.
        Loop.until(() -> MovieRepository.movieIndexes.get(0).containsKey("900101"));
        for (int tap = 0; tap < 2; tap++) {
            activity.resultsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_movie).performClick();
            Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // getNextStartedActivity also consumes the intent, so the second pass must see a new
            // start rather than the first one.
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailMovieActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("/movie/900101", detail.getStringExtra("tmdb_id"));
        }

        int[] seen = watch(activity.adapter);
        // Scrolling 2000 px past the end triggers the next-page load, which must already be
        // flagged when scrollBy returns.
        activity.resultsList.scrollBy(0, 2000);
        assertTrue(activity.isLoading);
        Loop.until(() -> !activity.isLoading);
        // Four rows more than the first page, and the tally matches, so every insert and removal
        // was announced.
        assertEquals(9, activity.adapter.getItemCount());
        assertEquals("the new rows are announced", 9, seen[0]);
        assertFalse("the loading row is gone", activity.movies.contains(null));

        // A new search with fewer results: the removal is announced once the adapter holds the
        // cleared list, then the new rows.
        search(activity, "perdida");
        // 0 means the removal was announced after the old list was emptied, not while the adapter
        // still reported nine rows.
        assertEquals(0, seen[1]);
        assertEquals(1, activity.adapter.getItemCount());
        // For example, nine removed and one inserted gives 9 - 9 + 1 = 1, equal to the adapter's
        // count.
        assertEquals(1, seen[0]);
    }

    @Test
    public void multiKeepsOnlyMoviesAndSeries() throws Exception {
        // "ro" finds the movies 900105 and 900109, the series 800203 and 800204, and the person 700004.
        SearchActivity activity = open(2);
        search(activity, "ro");
        // Four rows from five matches: the person is dropped, with movies listed before series.
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals("movie", activity.movies.get(0).getMedia_type());
        assertEquals("tv", activity.movies.get(3).getMedia_type());
    }

    @Test
    public void clearEmptiesTheFieldAndAFailedRequestOnlyStopsTheSpinner() throws Exception {
        SearchActivity activity = open(1);
        search(activity, "robots");
        // Tab 1 searches series only, so "robots" yields the single tv result.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("tv", activity.movies.get(0).getMedia_type());
        // The clear button shows once the field holds text and hides again when it is emptied.
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());

        activity.clearButton.performClick();
        assertEquals("", activity.searchField.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());

        // With the host down the request fails, yet search still needs the spinner to start and
        // stop.
        WebHost.stop();
        try {
            search(activity, "puerto");
        } finally {
            WebHost.start();
        }
        // The failed request leaves the earlier result in place.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Robots amigos", activity.movies.get(0).getName());
    }
}
