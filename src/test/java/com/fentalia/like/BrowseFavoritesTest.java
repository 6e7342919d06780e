/*
 * Robolectric tests of browsing in MainActivity against a local WebHost that runs for the whole
 * class. They cover each section's genre tabs and how those survive view rebuilds and rotation,
 * plus a tab's paging, file cache, item taps, refresh and scroll loading. They also cover the
 * favourites list read from MovieDatabase, including removal by long press and the empty case.
 * Each test starts with a cleared database singleton. main() seeds the THUMBNAIL preference, opens
 * the activity, and drains the main looper.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.testing.Loop;
import com.fentalia.like.testing.WebHost;
import com.fentalia.like.tmdb.ItemParsed;
import com.fentalia.like.views.activity.DetailMovieActivity;
import com.fentalia.like.views.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.genres.GenreCatalog;
import app.db.movies.MovieDatabase;
import app.favorites.ui.FavoritesFragment;
import app.like.ui.list.ItemListFragment;
import app.like.ui.list.TabsFragment;
import app.movie.data.TextFileWriter;

/** Browsing the genre tabs of a section, and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseFavoritesTest {
    /**
     * Stored as poster_path for both favourites, and expected back as the detail screen's
     * movie_bg_image extra.
     */
    private static final String POSTER = "https://image.tmdb.org/t/p/w220_and_h330_face/m900101.jpg";

    @BeforeClass
    public static void startHost() throws Exception {
        // Started once before any test and stopped after all of them, so every test talks to the
        // same host.
        WebHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        WebHost.stop();
    }

    @Before
    public void freshDatabase() {
        // Clearing the singleton makes getInstance open this test's database instead of reusing
        // the one from the previous test.
        MovieDatabase.instance = null;
    }

    private static MainActivity main() {
        // The start-up screen stores THUMBNAIL (firebase.json: 0.45) before Main opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("like", Context.MODE_PRIVATE).edit().putFloat("THUMBNAIL", 0.45f).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the pending fragment commit and drawer selection, so Movies
        // is in place when main returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> tabs(TabsFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
            titles.add(fragment.tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static List<String> ids(List<ItemParsed> items) {
        List<String> ids = new ArrayList<>();
        for (ItemParsed item : items) {
            // Null entries stand for a loading row and are kept, so the result shows a page that
            // is still pending.
            ids.add(item == null ? null : item.getId());
        }
        return ids;
    }

    private static File cached(MainActivity activity, String list, int page) {
        // The cache file name is this page URL Base64-encoded (with the flag true), inside
        // files/temp; list 7075790 page 1 uses
        // "...items?page=1&language=es&sort_by=original_order.asc".
        String url = "https://www.themoviedb.org/list/" + list + "/items?page=" + page + "&language=es&sort_by=original_order.asc";
        return new File(new File(activity.getFilesDir(), "temp"), TextFileWriter.encodeBase64(url.getBytes(), true));
    }

    private static View card(RecyclerView list, int position) {
        // Throws NullPointerException when no view holder is bound at that position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_movie);
    }

    /** Clicks stay ignored until the poster load ends, so the tap is repeated until it opens something. */
    private static Intent tap(MainActivity activity, RecyclerView list, int position) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity then takes
        // and returns that same intent.
        Loop.until(() -> {
            card(list, position).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSectionShowsItsGenreTabsAndASelectedTabLoadsItsList() throws Exception {
        MainActivity activity = main();
        // Tabs follow the key order of the genre map, and the lists are compared exactly.
        assertEquals(new ArrayList<>(GenreCatalog.movieGenres.keySet()), tabs(activity.moviesFragment));
        activity.moviesFragment.tabLayout.getTabAt(1).select();
        ItemListFragment comedy = (ItemListFragment) activity.moviesFragment.fragments.get(1);
        // Waits until loading has ended, items have arrived and no null loading row remains.
        Loop.until(() -> !comedy.isLoading && !comedy.items.isEmpty() && !comedy.items.contains(null));
        // The comedy tab's pages hold this single item.
        assertEquals(Arrays.asList("/movie/900104"), ids(comedy.items));

        // Its views made again, the section saves the tab chosen since, not the one it had.
        FragmentManager sections = activity.getSupportFragmentManager();
        // commitNow runs each step at once, so the views are destroyed and rebuilt before the tab
        // is selected.
        sections.beginTransaction().detach(activity.moviesFragment).commitNow();
        sections.beginTransaction().attach(activity.moviesFragment).commitNow();
        activity.moviesFragment.tabLayout.getTabAt(2).select();
        Bundle saved = new Bundle();
        activity.moviesFragment.onSaveInstanceState(saved);
        assertEquals(2, saved.getBundle("TabsFragment.savedState").getInt("TabsFragment.selectedTabPosition"));

        // Positions 2 and 3 are Series and Kids; each section's tabs exist only after the looper
        // has been idled.
        activity.drawer.setSelectionAtPosition(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(GenreCatalog.seriesGenres.keySet()), tabs(activity.seriesFragment));
        activity.drawer.setSelectionAtPosition(3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(GenreCatalog.kidsGenres.keySet()), tabs(activity.kidsFragment));

        // A rotation shows the same section and tabs again, with their lists.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The section is read from the container, because it came back through the fragment
        // manager.
        TabsFragment movies = (TabsFragment) rotated.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(new ArrayList<>(GenreCatalog.movieGenres.keySet()), tabs(movies));
        ItemListFragment first = (ItemListFragment) movies.fragments.get(0);
        Loop.until(() -> !first.isLoading && !first.items.isEmpty() && !first.items.contains(null));
        assertEquals("/movie/900101", first.items.get(0).getId());
    }

    @Test
    public void aTabLoadsItsPagesIntoTheGridOpensAnItemReloadsFromTheCacheAndLoadsMoreOnScroll() throws Exception {
        MainActivity activity = main();
        ItemListFragment action = (ItemListFragment) activity.moviesFragment.fragments.get(0);
        // The expected order is the order in which the served pages list the items, not the
        // numeric order of the ids.
        List<String> all = Arrays.asList("/movie/900101", "/movie/900102", "/movie/900103", "/movie/900109", "/movie/900106");
        // Loading stopped with page at 3 marks the end of the first fill.
        Loop.until(() -> !action.isLoading && action.page == 3);
        assertEquals(all, ids(action.items));
        // The adapter shows exactly the five items, with no loading row left.
        assertEquals(5, action.recyclerView.getAdapter().getItemCount());
        assertTrue(cached(activity, "7075790", 1).exists());
        assertTrue(cached(activity, "7075790", 2).exists());
        // Position 1 opens the detail screen for /movie/900102, with its first image as background
        // and the tab's category.
        Intent detail = tap(activity, action.recyclerView, 1);
        assertEquals(DetailMovieActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("/movie/900102", detail.getStringExtra("tmdb_id"));
        assertEquals(action.items.get(1).getImage1(), detail.getStringExtra("movie_bg_image"));
        assertEquals("accion", detail.getStringExtra("category"));

        // Pull to refresh: the two filled pages come back from the file cache before the looper runs.
        action.onRefresh();
        // subList(0, 5) allows a loading row after the five cached items.
        assertEquals(all, ids(action.items).subList(0, 5));
        Loop.until(() -> !action.isLoading && !action.items.contains(null));
        assertEquals(all, ids(action.items));
        assertEquals("/movie/900102", tap(activity, action.recyclerView, 1).getStringExtra("tmdb_id"));

        // Scrolling down to the end asks for the next page, with a loading row until it answers.
        action.recyclerView.scrollBy(0, 2000);
        // Both the page counter and the null loading row at index 5 are set by the scroll itself,
        // before any answer arrives.
        assertEquals(4, action.page);
        assertEquals(null, action.items.get(5));
        Loop.until(() -> !action.isLoading && !action.items.contains(null));
        assertTrue(cached(activity, "7075790", 4).exists());
        // Page 4 is written to the cache but adds no new ids.
        assertEquals(all, ids(action.items));

        // The page's view made again loads its first page once, not beside the kept list.
        FragmentManager pages = action.getFragmentManager();
        // After the rebuild, the kept list is refilled from page 1 rather than appended to, so the
        // ids match exactly and page ends at 3 again.
        pages.beginTransaction().detach(action).commitNow();
        pages.beginTransaction().attach(action).commitNow();
        Loop.until(() -> !action.isLoading && action.page == 3);
        assertEquals(all, ids(action.items));
    }

    @Test
    public void storedFavouritesAppearOpenTheirDetailAndALongPressRemovesThem() throws Exception {
        MainActivity activity = main();
        for (String id : new String[]{"/movie/900101", "/tv/800201"}) {
            // The columns the detail screen's favourite button writes.
            ContentValues values = new ContentValues();
            values.put("imdb_id", id);
            values.put("poster_path", POSTER);
            // Each insert goes through the singleton, so the fragment opened next reads these same
            // rows.
            MovieDatabase.getInstance(activity).getWritableDatabase().insert("movies", null, values);
        }
        // Position 4 is Favourites; the list comes back in insertion order.
        activity.drawer.setSelectionAtPosition(4, true);
        shadowOf(Looper.getMainLooper()).idle();
        FavoritesFragment favorites = activity.favoritesFragment;
        assertEquals(Arrays.asList("/movie/900101", "/tv/800201"), ids(favorites.items));

        Intent detail = tap(activity, favorites.recyclerView, 0);
        assertEquals(DetailMovieActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("/movie/900101", detail.getStringExtra("tmdb_id"));
        assertEquals(POSTER, detail.getStringExtra("movie_bg_image"));

        assertTrue("the long press is consumed, so its release is no tap", card(favorites.recyclerView, 0).performLongClick());
        // The removal updates the shown list at once, without a reload.
        assertEquals(Arrays.asList("/tv/800201"), ids(favorites.items));
        assertEquals("Se Elimino de Favoritos", ShadowToast.getTextOfLatestToast());
        // The row is gone from the table as well, leaving only the series.
        try (Cursor cursor = MovieDatabase.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT imdb_id FROM movies", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("/tv/800201", cursor.getString(0));
            assertFalse(cursor.moveToNext());
        }
        // After the removal, position 0 is the series, so taps follow the updated list.
        assertEquals("/tv/800201", tap(activity, favorites.recyclerView, 0).getStringExtra("tmdb_id"));
    }

    @Test
    public void anEmptyDatabaseShowsAnEmptyList() {
        MainActivity activity = main();
        activity.drawer.setSelectionAtPosition(4, true);
        shadowOf(Looper.getMainLooper()).idle();
        // With no rows, the adapter has zero items and no loading row.
        assertEquals(0, activity.favoritesFragment.adapter.getItemCount());
    }
}
