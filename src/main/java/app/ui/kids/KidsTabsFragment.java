/*
 * Builds a tab pager of kids genres. setupViews takes the keys of GenreCatalog.kidsGenres, in the
 * map's iteration order, as tab titles, passes them to setupTabs and then loads the page at
 * selectedTab. createTabs fills the pager with one KidsListFragment per title, and addTab finds a
 * page by position and has it load the genre named by that tab's title.
 */
package app.ui.kids;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.like.R;

import app.data.genres.GenreCatalog;
import app.like.ui.list.TabPagerAdapter;
import app.like.ui.list.TabsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KidsTabsFragment extends TabsFragment {

    @Override
    public void setupViews(View rootView) {

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        ArrayList<String> kidsTabs = new ArrayList<>();

        for (Map.Entry<String, String> pair : GenreCatalog.kidsGenres.entrySet()) {
            kidsTabs.add(pair.getKey());
        }

        setupTabs(kidsTabs);
        // "kids" only becomes the stored title; selectedTab decides which page loads.
        addTab("kids", selectedTab);
    }

    @Override
    public void addTab(String title, int position) {
        this.title = title;
        String category = tabTitles.get(position);
        // This cast relies on createTabs adding only KidsListFragment pages to the adapter.
        KidsListFragment fragment = (KidsListFragment) pagerAdapter.getItem(position);
        fragment.loadItems(category);
    }

    @Override
    public void createTabs(List<String> tabTitles) {
        // First call builds the pages; later calls hand the existing pages to the adapter again.
        if (fragments.size() == 0) {
            for (int i = 0; i < tabTitles.size() ; i++) {
                Bundle bundle = new Bundle();

                KidsListFragment fragment = new KidsListFragment();
                fragment.setArguments(bundle);

                fragments.add(fragment);
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(tabTitles.get(i));
            }

        } else {
            // Pairs each kept page with the title at the same index, so tabTitles needs at least
            // as many entries as fragments.
            for (int i = 0; i < fragments.size(); i++) {
                pagerAdapter.addFragment(fragments.get(i), tabTitles.get(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);

        return rootView;
    }

}
