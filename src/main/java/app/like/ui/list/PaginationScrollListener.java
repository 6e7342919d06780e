/*
 * Calls ItemListFragment.loadMoreItems on a downward scroll once the last visible position is
 * within ten rows of the end and no load is running; isLoading is set first, so later scroll
 * events start no second load.
 */
package app.like.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.utilities.GridLayoutManagerWrapper;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final ItemListFragment host;

    public PaginationScrollListener(ItemListFragment host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) //check for scroll down
        {
            // The cast requires the RecyclerView's layout manager to be a
            // GridLayoutManagerWrapper.
            host.layoutManager = (GridLayoutManagerWrapper) recyclerView.getLayoutManager();
            if (!host.isLoading) {
                // The min always yields size - 10; with 30 items, loading starts when position 20
                // is visible.
                int lastItem = Math.min(host.items.size() - 1, host.items.size() - 10);
                if (host.layoutManager != null && (host.layoutManager.findLastVisibleItemPosition()) >= lastItem) {
                    host.isLoading = true;
                    ItemListFragment.loadMoreItems(host, 0,0);
                }
            }
        }
    }
}
