/*
 * Handles the result of one page request from ItemListFragment.loadMoreItems. On success the
 * trailing null placeholder is removed, the new items are appended, and one further page may be
 * started. On failure the host's page is lowered and the load retried after 100 ms through
 * LoadMoreRetry, until the retry counter reaches 3; then loading stops and the placeholder is
 * removed.
 */
package app.like.ui.list;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.tmdb.loader.ListLoader;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.tmdb.ItemParsed;

import java.util.ArrayList;

public class LoadMoreCallback implements ListLoader.ListCallback {
    public final ItemListFragment host;
    /**
     * As built by loadMoreItems, page holds that call's attempt argument and attempt holds its
     * page argument.
     */
    public final int page;
    public final int attempt;
    public LoadMoreCallback(ItemListFragment host, int page, int attempt) {
        this.host = host;
        this.page = page;
        this.attempt = attempt;
    }
    @Override
    public void onListLoaded(ArrayList<ItemParsed> genreItems) {
        host.isLoading = false;
        if(host.swipeRefresh!=null) host.swipeRefresh.setRefreshing(false);
        int lastMovieIndex = host.items.size() - 1;
        // Only a null last entry, the placeholder, is removed, with an item-removed notification
        // at that index.
        if (host.items != null && lastMovieIndex >= 0 && host.items.size() > lastMovieIndex) {
            if (host.items.get(lastMovieIndex) == null) {
                host.items.remove(lastMovieIndex);
                host.adapter.notifyItemRemoved(lastMovieIndex);
            }
        }
        if (!genreItems.isEmpty()) {
            int currentSize = host.items.size();
            host.items.addAll(genreItems);
            if (host.adapter != null && !host.items.isEmpty()) {
                // The recycled view pool is cleared before the new rows are announced.
                RecyclerView.RecycledViewPool recycledViewPool = host.recyclerView.getRecycledViewPool();
                recycledViewPool.clear();
                host.adapter.notifyItemRangeInserted(currentSize, genreItems.size());
            }
            // Example: loadMoreItems(host, 0, 0) gives page 0 here, so initialPage is 1 and
            // loadMoreItems(host, 0, 1) follows; that callback has page 1, initialPage 2, and
            // chains nothing. An empty result also ends the chain.
            int initialPage = page + 1;
            if (initialPage < 2) {
                ItemListFragment.loadMoreItems(host, 0, initialPage);
            }
        }
    }

    @Override
    public void onFailed() {
        GlobalFunctions.logger("LoadMore failed", host.page + " ");
        // attempt counts retries: a failure at 0 retries with 1, then 2, then 3, and a failure at
        // 3 gives up, so there are at most three retries. host.page is lowered because
        // loadMoreItems raises it again.
        if(attempt < 3) {
            host.page--;
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new LoadMoreRetry(this, attempt, page), 100);
        }
        else {
            // On giving up, the loading flag and spinner are cleared and the placeholder is
            // removed with a full data-set refresh.
            host.isLoading = false;
            if(host.swipeRefresh!=null) host.swipeRefresh.setRefreshing(false);
            try {
                int lastIndex = host.items.size() - 1;
                if (host.items != null && lastIndex >= 0 && host.items.size() > lastIndex) {
                    if (host.items.get(lastIndex) == null) {
                        host.items.remove(host.items.size() - 1);
                        host.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                GlobalFunctions.logger("TabFragment", e.getMessage());
            }
        }
    }
}
