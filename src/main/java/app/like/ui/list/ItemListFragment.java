/*
 * Abstract grid fragment that pages through a genre list. getRequestUrl maps mediaType and genreId
 * to a URL through GenreCatalog, refreshItems fetches page 1 with ListLoader, and loadMoreItems
 * fetches later pages, with LoadMoreCallback, LoadMoreRetry and PaginationScrollListener driving
 * it. items backs the adapter, and a trailing null entry is the loading placeholder row. isLoading
 * and page are shared with those helper classes. Subclasses supply loadItems and openItem.
 */
package app.like.ui.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.movie.data.GridSpacingDecoration;
import app.media.MediaUtils;
import app.pager.MovieAdapter;
import app.util.StringHelper;
import app.tmdb.loader.ListLoader;

import com.bumptech.glide.Glide;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.tmdb.ItemParsed;
import com.fentalia.like.utilities.GridLayoutManagerWrapper;

import java.util.ArrayList;

import app.data.genres.GenreCatalog;

public abstract class ItemListFragment extends BaseListFragment implements MyOnClick, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public MovieAdapter adapter;
    /**
     * While true, PaginationScrollListener starts no further load.
     */
    public boolean isLoading = false;
    /**
     * loadMoreItems raises this before each request and LoadMoreCallback.onFailed lowers it again,
     * so a retry asks for the same page.
     */
    public int page;
    public String genreId;
    public GridLayoutManagerWrapper layoutManager;
    /**
     * The adapter is given this same list in refreshItems, so the notify calls made after changing
     * it refer to the adapter's data.
     */
    public final ArrayList<ItemParsed>items = new ArrayList<>();
    public String mediaType;
    public int columnCount;
    public boolean isSmallMobile;
    public boolean isLargeScreen;
    public boolean isTablet;
    public int orientation;

    @Override
    public void onRefresh() {
        if(items!=null)items.clear();
        loadItems(genreId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(requireActivity()).clearMemory();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onCreateView uses these flags to pick the column width and the grid
        // spacing.
        isTablet = requireContext().getResources().getBoolean(R.bool.isTablet);
        isLargeScreen = MediaUtils.isLargeScreen(requireActivity());
        isSmallMobile = requireContext().getResources().getBoolean(R.bool.isSmallMobile);
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_movies, container, false);
        recyclerView = mView.findViewById(R.id.rcv_movies);
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        int p;
        // Landscape tablets and large screens pass 100 to calculateColumns; every other case
        // passes 106.
        if(orientation != Configuration.ORIENTATION_PORTRAIT && (isTablet || isLargeScreen)) p = 100;
        else p = 106;
        columnCount = MediaUtils.calculateColumns(requireContext(), p);
        // Spacing by layout: portrait small phones get 8 with more than 3 columns, else 12; other
        // portrait phones 12 or 24; landscape gets 8 on tablets and large screens, else 12.
        int spanWidth;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isSmallMobile) {
                if (columnCount > 3) spanWidth = 8;
                else spanWidth = 12;
            }
            else {
                if (columnCount > 3) spanWidth = 12;
                else spanWidth = 24;
            }
        }
        else { if(isTablet || isLargeScreen) spanWidth = 8; else spanWidth = 12; }
        layoutManager = new GridLayoutManagerWrapper(requireContext(), columnCount);
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(columnCount,
                        spanWidth,
                        true));
        recyclerView.setHasFixedSize(true);
        adapter = new MovieAdapter(requireActivity(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Starts loadMoreItems as the user nears the end of the grid.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this ));
        refreshItems();
        return mView;
    }

    public abstract void openItem(int itemPosition);

    @Override
    public void setOncClick(int position) {
        openItem(position);
    }

    /**
     * Returns "" when mediaType is null or not one of the three keys; a genreId missing from the
     * map gives null. Callers skip loading for both.
     */
    public final String getRequestUrl() {
            if (mediaType == null) return "";
            switch (mediaType) {
                case "movies":
                    return GenreCatalog.movieGenres.get(genreId);
                case "series":
                    return GenreCatalog.seriesGenres.get(genreId);
                case "kids":
                    return GenreCatalog.kidsGenres.get(genreId);
            }
        return "";
    }

    public abstract void loadItems(String name);

    /**
     * page is 0 for a fresh load and rises by one on each retry; attempt is 0 for the first extra
     * page and 1 for the one chained after it. LoadMoreCallback receives them in the order
     * (attempt, page), so its page field holds attempt and its attempt field holds page.
     */
    public static void loadMoreItems(ItemListFragment host, int page, int attempt) {
        try {
            host.page++;
            host.isLoading = true;
            GlobalFunctions.logger("LoadMore", host.page+" "+page+" "+attempt);
            String apiRequestUrl = host.getRequestUrl();
            if(apiRequestUrl!=null && !apiRequestUrl.equals("")) {
                // Only a fresh load on a non-empty list adds the null placeholder row; retries
                // pass page >= 1, so one placeholder serves all of them.
                if (page == 0 && host.items.size() > 0) {
                    int currentSize = host.items.size();
                    host.items.add(null);
                    host.adapter.notifyItemRangeInserted((currentSize), 1);
                }
                new ListLoader(host.getContext(), apiRequestUrl, host.page, new LoadMoreCallback(host, attempt, page));
            }
        } catch (Exception e) {
            GlobalFunctions.logger("TabFragment", StringHelper.builderOf("Load More function Error ").append(e.getLocalizedMessage()).toString());
        }
    }

    /**
     * Loads page 1 and replaces items. On success it chains loadMoreItems(this, 0, 0), so pages 2
     * and then 3 are requested while each load succeeds; on failure a ClearAndReloadTask is posted
     * after 300 ms.
     */
    public void refreshItems() {
        Handler handler = new Handler(Looper.myLooper());
        handler.removeCallbacksAndMessages(null);
        isLoading = true;
        page = 1;
        if(swipeRefresh!=null) swipeRefresh.setRefreshing(true);
        String url = getRequestUrl();
        if (url != null && !url.equals("")) {
            new ListLoader(getContext(), url, page, new ListLoader.ListCallback() {
                @Override
                public void onListLoaded(ArrayList<ItemParsed> genreItems) {
                    isLoading = false;
                    if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);
                    items.clear();
                    items.addAll(genreItems);
                    if(adapter!=null) {
                        // The adapter gets the fragment's own list, so the following
                        // notifyDataSetChanged shows the replaced contents.
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                    loadMoreItems(ItemListFragment.this, 0,0);
                }
                @Override
                public void onFailed() {
                    GlobalFunctions.logger("TabFragment", StringHelper.builderOf("Load Function").append(mediaType).append(" ").append(genreId).toString());
                    isLoading = false;
                    if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);
                    handler.postDelayed(new ClearAndReloadTask(ItemListFragment.this), 300);
                }
            });
        }
    }
}
