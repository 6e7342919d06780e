/*
 * Shows the search field's clear button whenever it holds text, and removes it when the text
 * becomes empty.
 */
package app.like.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fentalia.like.views.activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity searchActivity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs after every change, including setText, so emptying the field by any means
        // hides the button. GONE also frees the button's layout space.
        if (s.length() != 0) searchActivity.clearButton.setVisibility(View.VISIBLE);
        else searchActivity.clearButton.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
