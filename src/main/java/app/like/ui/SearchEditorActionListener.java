/*
 * Starts a fresh search from page 1 when Enter is pressed in the search field.
 */
package app.like.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity searchActivity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a real Enter key event qualifies; an IME action button passes a null event, so
        // nothing happens here.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            GlobalFunctions.hideKeyboardEditText(searchActivity, searchActivity.searchField);
            searchActivity.swipeRefresh.setRefreshing(true);
            searchActivity.page = 1;
            // page is reset to 1 first, and that same value is passed as the page to load.
            searchActivity.loadResults(false, searchActivity.page);
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }
}
