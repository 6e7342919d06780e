/*
 * Turns a Volley search response into rows of the search list. A fresh search first empties movies
 * and tells the adapter. Each JSON result is parsed into a Movie with Gson and appended, the null
 * placeholder row is dropped, and the adapter is told which rows arrived. pageCount, movie,
 * movies, loadingRowIndex and isLoading on the activity are all written here.
 */
package app.like.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.fentalia.like.model.Movie;
import com.fentalia.like.views.activity.SearchActivity;
import app.pager.SearchAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResponseListener implements Response.Listener<String> {

    public final SearchActivity searchActivity;
    /**
     * true appends to the current rows; false replaces them.
     */
    public final boolean loadMore;
    /**
     * The value "multi" filters results by their own media_type; any other value is stamped onto
     * every result.
     */
    public final String mediaType;

    public SearchResponseListener(SearchActivity searchActivity, boolean loadMore, String mediaType) {
        this.searchActivity = searchActivity;
        this.loadMore = loadMore;
        this.mediaType = mediaType;
    }

    @Override
    public final void onResponse(String response) {

        if (!loadMore) {
            // The old size is read before movies is replaced because notifyItemRangeRemoved needs
            // the count of rows that were shown; for example, 25 rows yields a removal of rows 0
            // to 24.
            int sizeItem = searchActivity.movies != null ? searchActivity.movies.size() : 0;
            searchActivity.movies = new ArrayList<>();
            // Notify the adapter after handing it the cleared data
            if (searchActivity.adapter != null) {
                searchActivity.adapter.results = searchActivity.movies;
                searchActivity.adapter.notifyItemRangeRemoved(0, sizeItem);
            }
            // Zero marks that there is no placeholder, so the removal step below is skipped for a
            // fresh search.
            searchActivity.loadingRowIndex = 0;
        }
        try {
            JSONObject mainObject = new JSONObject(response);
            // A missing total_pages or results key throws JSONException, which goes to the catch.
            searchActivity.pageCount = mainObject.getInt("total_pages");
            JSONArray movieList = mainObject.getJSONArray("results");
            for (int j = 0; j < movieList.length(); j++) {
                JSONObject object = movieList.getJSONObject(j);
                // searchActivity.movie is overwritten for each element and ends up holding the
                // last parsed item.
                searchActivity.movie = new Gson().fromJson(object.toString(), Movie.class);
                if (mediaType.equals("multi")) {
                    // In a multi search only tv and movie entries are kept; a page of 20 with 3
                    // entries of another type adds 17.
                    if (searchActivity.movie.getMedia_type().equals("tv") || searchActivity.movie.getMedia_type().equals("movie")) {
                        searchActivity.movies.add(searchActivity.movie);
                    }
                } else {
                    searchActivity.movie.setMedia_type(mediaType);
                    searchActivity.movies.add(searchActivity.movie);
                }
            }
            if (searchActivity.loadingRowIndex != 0) {
                // The placeholder is removed only if the index lies inside the list and that slot
                // is null, so a real movie at that index is never dropped.
                if (searchActivity.movies != null && searchActivity.loadingRowIndex >= 0 && searchActivity.loadingRowIndex < searchActivity.movies.size()) {
                    if (searchActivity.movies.get(searchActivity.loadingRowIndex) == null) {
                        searchActivity.movies.remove(searchActivity.loadingRowIndex);
                        searchActivity.adapter.notifyItemRemoved(searchActivity.loadingRowIndex);
                    }
                }
            }
            SearchAdapter adapter = searchActivity.adapter;
            ArrayList<Movie> oldItems = adapter.results;
            if (oldItems != null && !oldItems.isEmpty()) {
                // results is the same list as movies, so the new rows start where the loading row
                // stood (loadingRowIndex, 0 on a fresh search), e.g. 40 − 20 = 20 rows from 20.
                int size = searchActivity.loadingRowIndex;
                int insertedCount = searchActivity.movies.size() - size;
                adapter.results = searchActivity.movies;
                adapter.notifyItemRangeInserted(size, insertedCount);
            } else {
                // When no rows were shown before, a full refresh is used instead of a ranged
                // insert.
                adapter.results = searchActivity.movies;
                adapter.notifyDataSetChanged();
            }
            searchActivity.swipeRefresh.setRefreshing(false);
            // isLoading is reset only on this success path.
            searchActivity.isLoading = false;
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the refresh indicator is still stopped.
            searchActivity.swipeRefresh.setRefreshing(false);
        }
    }
}
