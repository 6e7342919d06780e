/*
 * Pager adapter backed by two parallel lists, fragments and titles, filled by addFragment; the
 * page count is the number of fragments. instantiateItem and destroyItem keep registeredFragments
 * mapping each position to the fragment instance currently attached, and getItem prefers that
 * instance over the list entry.
 */
package app.like.ui.list;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public final ArrayList<Fragment> fragments;
    public final SparseArray<Fragment> registeredFragments;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        registeredFragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Once a position has been instantiated, its attached fragment is returned rather than the
        // list entry.
        if (registeredFragments.get(position) != null) return registeredFragments.get(position);
        else return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Both lists grow together, so getPageTitle finds the title at the fragment's index. Pages
     * added after the adapter is set need notifyDataSetChanged before the pager shows them.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds for this
        // position; that instance is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Once the page is destroyed, getItem falls back to the fragments list.
        registeredFragments.remove(position);
    }
}
