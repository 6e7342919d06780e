/*
 * Handles swipe-to-refresh by emptying the fragment's displayed episodes and telling the adapter
 * those rows are gone. It then calls setEpisodes with the full list, which rebuilds
 * displayedEpisodes as a fresh copy and stops the spinner.
 */
package app.series.episodes;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentalia.like.model.NewEpisode;

import java.util.ArrayList;

public final class EpisodeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EpisodeScrollListener scrollListener;

    public EpisodeRefreshListener(EpisodeScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    @Override
    public final void onRefresh() {
        EpisodeScrollListener listener = this.scrollListener;
        ArrayList<NewEpisode> displayed = listener.fragment.displayedEpisodes;
        if (displayed != null) {
            // The size is taken before clear(); afterwards it would be 0 and the removal range
            // would be empty. For example, 10 shown rows give notifyItemRangeRemoved(0, 10).
            int size = displayed.size();
            listener.fragment.displayedEpisodes.clear();
            listener.fragment.adapter.notifyItemRangeRemoved(0, size);
        }

        SeasonEpisodesFragment fragment = listener.fragment;
        fragment.setEpisodes(fragment.episodes);
    }
}
