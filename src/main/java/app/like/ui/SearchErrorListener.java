/*
 * Handles a failed Volley search request by only stopping the refresh indicator; the list, page
 * and loading fields are left as they were.
 */
package app.like.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentalia.like.views.activity.SearchActivity;

public final class SearchErrorListener implements Response.ErrorListener {

    public final SearchActivity searchActivity;

    public SearchErrorListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        searchActivity.swipeRefresh.setRefreshing(false);
    }
}
