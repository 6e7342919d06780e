/*
 * Handles a tap on a search result. It marks the position as selected, asks MovieRepository to
 * load the entry by its id and media type, and rebinds every row so the title highlight moves
 * right away. The outcome goes to a SearchResultListener that carries the Movie and poster URL for
 * opening details.
 */
package app.pager;

import android.view.View;

import app.movie.data.MovieRepository;

import com.fentalia.like.model.Movie;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;
    public final Movie movie;
    /**
     * The poster URL built in onBindViewHolder, passed on for the detail screen's background.
     */
    public final String imageUrl;

    public SearchItemClickListener(SearchAdapter searchAdapter, int i, Movie movie, String str) {
        this.adapter = searchAdapter;
        this.position = i;
        this.movie = movie;
        this.imageUrl = str;
    }

    @Override
    public final void onClick(View view) {
        SearchAdapter searchAdapter = adapter;
        int i = position;
        Movie movie = this.movie;
        String str = imageUrl;
        // Set before the load starts, so the highlight does not depend on the lookup's outcome.
        searchAdapter.selected = i;
        MovieRepository.loadMovie(searchAdapter.activity, movie.getId(), movie.getMedia_type(), new SearchResultListener(searchAdapter, movie, str));
        searchAdapter.notifyDataSetChanged();
    }
}
