/*
 * Shows one series genre: loadItems stores the genre, tags the list as "series", empties it and
 * calls refreshItems, while openItem starts the detail screen with the tapped row's id, image and
 * that genre.
 */
package app.ui.series;

import android.os.Bundle;
import android.view.View;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.DetailMovieActivity;

import app.like.ui.list.ItemListFragment;

public class SeriesListFragment extends ItemListFragment {

    @Override
    public void setupViews(View v) {

    }

    @Override
    public void openItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("tmdb_id", items.get(position).getId());
        bundle.putString("movie_bg_image", items.get(position).getImage1());
        bundle.putString("category", genreId);
        GlobalFunctions.startActivity(getContext(), DetailMovieActivity.class, bundle);
    }

    @Override
    public void setOnLongClick(int position) {

    }

    @Override
    public void loadItems(String genreId) {
        this.genreId = genreId;
        mediaType = "series";

        isLoading = true;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        if (adapter != null && items != null) {
            // Notified before clear so the range uses the old size: with 20 rows it reports
            // positions 0 to 19, while after clear it would report none.
            adapter.notifyItemRangeRemoved(0, items.size());
            items.clear();
            refreshItems();
        }
    }

}
