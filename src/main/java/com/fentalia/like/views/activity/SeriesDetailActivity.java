/*
 * Shows the seasons of a series as swipeable tabs, with one SeasonEpisodesFragment per season.
 * onCreate reads the series id, background image, title and season list from the launching intent
 * and starts the license check. It then fills the pager adapter either with new fragments or with
 * fragments restored from saved state, and hands the selected season's episodes to its fragment.
 * onSaveInstanceState writes the fragment count, the selected tab and each attached fragment under
 * an indexed key. onCreate reads them back with the same keys, so both methods must keep them in
 * step.
 */
package com.fentalia.like.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.material.tabs.TabLayout;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.NewSeason;

import app.like.core.ui.activity.SeriesGitListener;
import app.like.core.ui.activity.SeriesPiracyCallback;
import app.like.core.ui.activity.SeriesTabChangeListener;
import app.pager.TitledStatePagerAdapter;
import app.series.episodes.SeasonEpisodesFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SeriesDetailActivity extends AppCompatActivity {

    public String tmdbId, backgroundImage;
    public TabLayout tabLayout;
    public ArrayList<NewSeason> seasons;
    public TitledStatePagerAdapter pagerAdapter = null;
    public final ArrayList<SeasonEpisodesFragment> fragments = new ArrayList<>();
    public int selectedTab = 0;
    public final List<String> titles = new ArrayList<>();
    public String title = "";
    public PiracyChecker piracyChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail);
        GlobalFunctions.crashHandle();
        // Get intent values
        Intent intent = getIntent();
        backgroundImage = intent.getStringExtra("movie_bg_image");
        tmdbId = intent.getStringExtra("tmdb_id");
        // A missing or empty tmdb_id falls back to "0", so tmdbId is never null after this step.
        if (tmdbId == null || tmdbId.isEmpty()) {
            tmdbId = "0";
        }

        String encryptedBase64Key =
                getResources().getString(R.string.download_valid);

        SeriesPiracyCallback piracyCallback =
                new SeriesPiracyCallback(
                        this,
                        this,
                        encryptedBase64Key);

        SeriesGitListener callback =
                new SeriesGitListener(
                        this,
                        this,
                        piracyCallback);

        d_2.check(
                this,
                callback,
                false);


        // The season list and title come from the intent. seasons is used below without a null
        // check, so the launching intent must carry newSeasonClass.
        Intent i = getIntent();
        if (i != null) {
            seasons = (ArrayList) i.getSerializableExtra("newSeasonClass");
            title = i.getStringExtra("TITLE");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new TitledStatePagerAdapter(getSupportFragmentManager());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if no action bar was set from the toolbar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        // On recreation the fragment manager returns fragments saved under indexed keys. A key
        // that was not written on save comes back as a null entry in the list.
        if (savedInstanceState != null) {
            int lSize = savedInstanceState.getInt("lSize");
            selectedTab = savedInstanceState.getInt("currentTab");
            for (int i1 = 0; i1 < lSize; i1++) {
                fragments.add(
                        (SeasonEpisodesFragment)
                                getSupportFragmentManager().getFragment(
                                        savedInstanceState,
                                        "DetailSeriesFragment.movieFragment" + i1));
            }
        }
        // Tab titles come from season names in season order, so index k of titles matches season
        // k.
        for (int k = 0; k < seasons.size(); k++) {
            titles.add(seasons.get(k).getName());
        }
        // New fragments are built only when none were restored. Each one gets the series title and
        // its season number, as a string, in its arguments.
        if (fragments.size() == 0) {
            for (int i2 = 0; i2 < titles.size(); i2++) {
                Fragment fragment = new SeasonEpisodesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", title);
                bundle.putString("SEASON", String.valueOf(seasons.get(i2).getSeasonNumber()));
                fragment.setArguments(bundle);
                fragments.add((SeasonEpisodesFragment) fragment);
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(titles.get(i2));
            }
        } else {
            // Restored fragments are paired with titles by index, so the restored count must not
            // exceed the number of seasons.
            for (int i3 = 0; i3 < fragments.size(); i3++) {
                pagerAdapter.fragments.add(fragments.get(i3));
                pagerAdapter.titles.add(titles.get(i3));
            }
        }
        // With more than three pages, all but one are kept alive off screen; otherwise the limit
        // equals the page count. For example, 5 seasons give a limit of 4, and 2 seasons give a
        // limit of 2.
        if (fragments.size() > 3) {
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
        } else {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab listener gets the activity and the pager. After it is registered, the fragment
        // at selectedTab (0 on a fresh start, the saved tab after recreation) is given that
        // season's episode list directly.
        SeriesTabChangeListener tabChangeListener =
                new SeriesTabChangeListener(
                        this,
                        viewPager);
        // addOnTabSelectedListener skips a listener that is already registered.
        tabLayout.addOnTabSelectedListener(tabChangeListener);
        ((SeasonEpisodesFragment) pagerAdapter.getItem(selectedTab)).setEpisodes(seasons.get(selectedTab).getNewEpisodes());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate. Fragments that are not currently added
        // are skipped, but lSize still counts them.
        outState.putInt("lSize", fragments.size());
        outState.putInt("currentTab", tabLayout.getSelectedTabPosition());
        for (int i = 0; i < fragments.size(); i = i + 1) {
            if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                getSupportFragmentManager().putFragment(
                        outState,
                        "DetailSeriesFragment.movieFragment" + i,
                        fragments.get(i));
            }
        }
        super.onSaveInstanceState(outState);
    }
}
