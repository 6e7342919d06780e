/*
 * Keeps SeriesDetailActivity's season tabs, pager and episode lists in step: selecting or
 * reselecting a tab runs showSeason, which writes the activity's selectedTab and reads its
 * pagerAdapter and seasons.
 */
package app.like.core.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentalia.like.views.activity.SeriesDetailActivity;

import app.series.episodes.SeasonEpisodesFragment;

/**
 * A selected or reselected season tab turns the pager to it and hands its episodes to that
 * season's fragment.
 */
public class SeriesTabChangeListener implements TabLayout.OnTabSelectedListener {
    public final SeriesDetailActivity activity;
    public final ViewPager viewPager;

    public SeriesTabChangeListener(SeriesDetailActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showSeason(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        showSeason(tab.getPosition());
    }

    /**
     * Tab position is also the pager page and the seasons index, so tab 2 opens page 2 and fills
     * it from seasons.get(2); the adapter's item must be a SeasonEpisodesFragment or the cast
     * throws.
     */
    public void showSeason(int position) {
        activity.selectedTab = position;
        viewPager.setCurrentItem(position);
        ((SeasonEpisodesFragment) activity.pagerAdapter.getItem(position)).setEpisodes(activity.seasons.get(position).getNewEpisodes());
    }
}
