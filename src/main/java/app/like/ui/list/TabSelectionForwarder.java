package app.like.ui.list;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionForwarder implements TabLayout.OnTabSelectedListener {
    public final TabsFragment.TabsFragmentCallback listener;

    public TabSelectionForwarder(TabsFragment tabHosts, TabsFragment.TabsFragmentCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        TabsFragment fragment = ((TabPagerRef) listener).host;
        fragment.showTab(fragment.viewPager, tab.d);
    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {
        TabsFragment fragment = ((TabPagerRef) listener).host;
        fragment.showTab(fragment.viewPager, tab.d);
    }
}
