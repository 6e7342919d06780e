/*
 * Forwards tab selection and reselection to TabsFragment.addTab with the fragment's title and the
 * tab position, so reselecting a tab repeats the same call. The host is reached by casting the
 * listener to TabPagerRef, so any other TabsFragmentCallback throws ClassCastException.
 * Unselecting does nothing.
 */
package app.like.ui.list;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionForwarder implements TabLayout.OnTabSelectedListener {
    public final TabsFragment.TabsFragmentCallback listener;

    public TabSelectionForwarder(TabsFragment tabHosts, TabsFragment.TabsFragmentCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabsFragment fragment = ((TabPagerRef) listener).host;
        fragment.addTab(fragment.title, tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TabsFragment fragment = ((TabPagerRef) listener).host;
        fragment.addTab(fragment.title, tab.getPosition());
    }
}
