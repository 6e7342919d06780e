/*
 * State-saving pager adapter over parallel fragment and title lists that also tracks which
 * fragment is live at each position. instantiateItem records the fragment the base class returns
 * and destroyItem forgets it. getItem prefers that record over the list entry.
 */
package app.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.series.episodes.SeasonEpisodesFragment;

import java.util.ArrayList;
import java.util.List;

public class TitledStatePagerAdapter extends FragmentStatePagerAdapter {
    public final List<String> titles = new ArrayList<>();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final SparseArray<Fragment> savedFragments = new SparseArray<>();

    public TitledStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast means every page must be a SeasonEpisodesFragment, otherwise a
        // ClassCastException is thrown.
        SeasonEpisodesFragment currentFragment = (SeasonEpisodesFragment) super.instantiateItem(container, position);
        // The base class may return a fragment it already holds for this position rather than
        // fragments.get(position). Recording it keeps getItem pointing at the instance actually
        // shown.
        savedFragments.put(position, currentFragment);
        return currentFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Once the page leaves, getItem falls back to the list entry for this position.
        savedFragments.remove(position);
    }

    @Override
    public int getCount() {
        // Only fragments sets the count, so titles needs a matching entry for each page.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int index) {
        // a fragment already instantiated for this position takes precedence
        if (savedFragments.get(index) != null)
            return savedFragments.get(index);
        return fragments.get(index);
    }

}
