/*
 * Lays out a TabLayout over a ViewPager of child fragments and keeps the fragment list and
 * selected tab across view and instance recreation. A subclass supplies the tabs through
 * createTabs; setupTabs then reads fragments and pagerAdapter, so createTabs must fill both first.
 * The savedState bundle is shared by all four lifecycle methods. onDestroyView snapshots it,
 * onSaveInstanceState reuses or rebuilds it, onCreate restores from it, and setupTabs drops it
 * once new views exist.
 */
package app.like.ui.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TabsFragment extends BaseListFragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Restored from savedState in onCreate; only the position is stored here, and nothing shown
     * applies it to the tab layout.
     */
    public int selectedTab = 0;
    public String title;
    public TabPagerAdapter pagerAdapter = null;
    /**
     * Index i matches the bundle key "TabsFragment.tabsFragment" + i and the tab order built by
     * createTabs.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Holds the bundle made by saveState between onDestroyView and the next setupTabs, and is also
     * read back in onCreate.
     */
    public Bundle savedState = null;
    public List<String> tabTitles;

    public interface TabsFragmentCallback {

    }

    public abstract void createTabs(final List<String> tabTitles);
    public abstract void addTab(final String path, final int pos);

    public void setupTabs(final List<String> tabTitles) {
        this.tabTitles = tabTitles;
        this.createTabs(tabTitles);

        // Keeps more than three pages alive at once: 5 fragments give a limit of 4, while 3 give 3
        // and 2 give 2.
        this.viewPager.setOffscreenPageLimit(this.fragments.size() > 3 ? this.fragments.size() - 1 : this.fragments.size());

        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setSaveEnabled(false);

        this.tabLayout.setupWithViewPager(this.viewPager);
        // register the tab selection listener only once
        TabSelectionForwarder selectionForwarder = new TabSelectionForwarder(this, new TabPagerRef(this));
        this.tabLayout.addOnTabSelectedListener(selectionForwarder);
        // The views are live again, so a snapshot taken when the earlier ones went is out of date.
        this.savedState = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An in-memory snapshot from onDestroyView is preferred, so the platform bundle is read
        // only when none is held.
        if(savedInstanceState != null && this.savedState == null) {
            this.savedState = savedInstanceState.getBundle("TabsFragment.savedState");
        }
        if(this.savedState != null) {
            final int listSize = this.savedState.getInt("TabsFragment.listSize");
            this.selectedTab = this.savedState.getInt("TabsFragment.selectedTabPosition");
            // Appends to fragments, so this expects the list to start empty; the fragment manager
            // resolves each saved key back to its fragment instance.
            for(int i = 0; i < listSize; ++i) {
                this.fragments.add(getChildFragmentManager().getFragment(this.savedState, "TabsFragment.tabsFragment" + i));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Snapshots state here, while tabLayout is still available, so a later onSaveInstanceState
        // can reuse it without reading the views.
        this.savedState = this.saveState();
    }

    /**
     * Needs tabLayout to be non-null, so it can run only while views exist. With 3 fragments and
     * tab 1 selected, it writes listSize 3, selectedTabPosition 1 and keys tabsFragment0 through
     * tabsFragment2.
     */
    public final Bundle saveState() {
        final Bundle savedInstanceState = new Bundle();
        savedInstanceState.putInt("TabsFragment.listSize", this.fragments.size());
        savedInstanceState.putInt("TabsFragment.selectedTabPosition", this.tabLayout.getSelectedTabPosition());
        for(int i = 0; i < this.fragments.size(); ++i) {
            // Null or detached fragments get no key, yet listSize still counts them, so indexes
            // keep their positions.
            if(this.fragments.get(i) != null && this.fragments.get(i).isAdded()) {
                getChildFragmentManager().putFragment(savedInstanceState, "TabsFragment.tabsFragment" + i, this.fragments.get(i));
            }
        }
        return savedInstanceState;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Takes a fresh snapshot only when onDestroyView has not already stored one.
        outState.putBundle("TabsFragment.savedState", (this.savedState != null) ? this.savedState : this.saveState());
    }
}
