/*
 * Watches the episode list as it scrolls. On a downward scroll it saves the layout manager into
 * the fragment, and if the fragment is neither loading nor at its end, it checks whether the last
 * fully visible row is the last displayed episode. When it is, the fragment is marked as at its
 * end. Any other scroll callback installs a fresh refresh handler on the fragment's swipe layout.
 */
package app.series.episodes;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EpisodeScrollListener extends RecyclerView.OnScrollListener {

    public final SeasonEpisodesFragment fragment;

    public EpisodeScrollListener(SeasonEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // A positive dy means the content moved toward later rows. The else branch also takes dy
        // == 0, which RecyclerView reports after a layout pass.
        if (dy > 0) {
            LinearLayoutManager scrolledManager = (LinearLayoutManager) rv.getLayoutManager();
            this.fragment.layoutManager = scrolledManager;
            SeasonEpisodesFragment current = this.fragment;
            if (!current.loading && !current.reachedEnd) {
                LinearLayoutManager manager = current.layoutManager;

                // Compares findLastCompletelyVisibleItemPosition() with the last index of displayedEpisodes. With 10 episodes shown
                // that index is 9.
                if (manager != null && manager.findLastCompletelyVisibleItemPosition() == this.fragment.displayedEpisodes.size() - 1) {
                    this.fragment.markEndReached();
                    // markEndReached clears loading, so this assignment must come after it to
                    // leave loading true.
                    this.fragment.loading = true;
                }
            }
        } else {
            // Each such callback replaces the previous handler with a new one, so swipe-to-refresh
            // has no handler until one of these callbacks occurs.
            this.fragment.refreshLayout.setOnRefreshListener(new EpisodeRefreshListener(this));
        }
    }
}
