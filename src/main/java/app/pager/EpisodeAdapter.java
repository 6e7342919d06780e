/*
 * Shows a list of episodes as titled rows with a play icon, where null entries are shown as
 * loading rows with a progress bar. getItemViewType maps each entry to a row kind, and
 * onCreateViewHolder inflates the matching layout. A click goes through EpisodeItemClickListener,
 * which reports the position to MyOnClick, stores it in selected and rebinds so the red icon
 * moves. setEpisodes either replaces the list or reports an append, depending on whether anything
 * was held.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.R;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.model.NewEpisode;

import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the highlighted row; -1 matches no position, so no icon is red at first.
     */
    public int selected = -1;
    public ArrayList<NewEpisode> episodes = new ArrayList<>();
    public Context context;
    public final MyOnClick clickListener;


    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout row;
        public final TextView nameView;
        public final ImageView playIcon;

        public EpisodeViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_title);
            this.row = (LinearLayout) view.findViewById(R.id.lnl_item_series);
            this.playIcon = (ImageView) view.findViewById(R.id.iv_play);
            // The focus listener is attached once per holder and outlives its binds, because it
            // animates the view itself rather than a position.
            view.setOnFocusChangeListener(new EpisodeFocusListener(view));
        }
    }

    public class EpisodeLoadingViewHolder extends RecyclerView.ViewHolder {
        public EpisodeLoadingViewHolder(View view) {
            super(view);
            // Episode loading rows carry no data; the bound item is only a null placeholder.
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    public EpisodeAdapter(Context context, MyOnClick myOnClick) {
        this.context = context;
        this.clickListener = myOnClick;
    }

    @Override
    public int getItemCount() {
        if (this.episodes != null) {
            return this.episodes.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null episodes get view type 1, the loading holder, and all others type 0. onCreateViewHolder must stay in
        // step with these values.
        if (episodes.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
            NewEpisode episode = this.episodes.get(position);
            episodeViewHolder.nameView.setText(episode.getName());
            // Only the row whose position equals selected gets a red icon; every other row resets
            // to white, so recycled rows drop an earlier highlight.
            int iconColorRes = this.selected == position ? R.color.md_red_500 : R.color.white;

            episodeViewHolder.playIcon.setColorFilter(this.context.getResources().getColor(iconColorRes));
            // The listener captures the position at bind time; the full rebind after each click
            // keeps it current.
            episodeViewHolder.row.setOnClickListener(new EpisodeItemClickListener(this, position));
            return;
        }

        if (holder instanceof EpisodeLoadingViewHolder) {
            EpisodeLoadingViewHolder episodeLoadingViewHolder = (EpisodeLoadingViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view;
            // Inflates with the parent's context, not the stored one.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_series, viewGroup, false);
            return new EpisodeViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false);
            return new EpisodeLoadingViewHolder(view);
        }
    }

    /**
     * When the current list is null or empty, the incoming list replaces it outright. Otherwise
     * the incoming list is expected to be the old one with items appended: 20 held and 30 incoming
     * gives notifyItemRangeInserted(20, 10).
     */
    public void setEpisodes(ArrayList<NewEpisode> episodes) {
        if (this.episodes == null || this.episodes.isEmpty()) {
            this.episodes = episodes;
            notifyDataSetChanged();
            return;
        }
        int oldSize = this.episodes.size();
        int incomingListSize = episodes.size();
        int insertedItemCount = incomingListSize - oldSize;
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // reach the adapter without a notify.
        this.episodes = episodes;
        notifyItemRangeInserted(oldSize, insertedItemCount);
    }

}
