/*
 * Infinite scroll for SearchActivity: on a downward scroll, when no load is running and pages
 * remain, a null placeholder row is appended and its index recorded, then the page counter is
 * raised and the activity asked to load that page.
 */
package app.like.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.views.activity.SearchActivity;

public class SearchPaginationListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchPaginationListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) //check for scroll down
         {
            if (!activity.isLoading && activity.page < activity.pageCount) {
                // The min always yields size - 5, so with 40 movies a load starts once position 35
                // is visible; an empty list gives -5, so any visible position qualifies.
                int lastItem = Math.min(activity.movies.size() - 1, activity.movies.size() - 5);
                if ((activity.layoutManager.findLastVisibleItemPosition()) >= lastItem) {
                    activity.movies.add(null);
                    activity.adapter.notifyItemRangeInserted((activity.movies.size() - 1), 1);
                    activity.loadingRowIndex = activity.movies.size() - 1;
                    activity.page++;
                    activity.loadResults(true, activity.page);
                    // Stays true until the activity clears it, so further scroll events add no
                    // second placeholder.
                    activity.isLoading = true;
                }
            }
        }
    }
}
