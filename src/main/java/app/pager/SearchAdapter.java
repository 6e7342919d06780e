/*
 * Lists search results as cards showing title, vote average, overview and poster, with null
 * entries shown as loading rows. A tap goes through SearchItemClickListener, which records
 * selected, starts a repository lookup and rebinds, so the tapped title turns red. Posters come
 * from the TMDB w500 image base joined to each result's poster path.
 */
package app.pager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fentalia.like.R;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.model.Movie;

import app.media.MediaUtils;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Movie> results = new ArrayList<>();
    public final Activity activity;
    public final MyOnClick clickListener;
    /**
     * Position whose title is drawn red; -1 matches none.
     */
    public int selected = -1;

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public final ImageView poster;
        public final TextView titleView;
        public final TextView overviewView;
        public final TextView voteView;
        public final CardView card;

        public SearchViewHolder(View view) {
            super(view);
            this.poster = (ImageView) view.findViewById(R.id.img_movie);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.overviewView = (TextView) view.findViewById(R.id.tv_content);
            this.voteView = (TextView) view.findViewById(R.id.tv_vote);
            this.card = (CardView) view.findViewById(R.id.item_movie);

            view.setOnFocusChangeListener(new SearchCardFocusListener(this, view));
        }
    }

    public class SearchLoadingViewHolder extends RecyclerView.ViewHolder {

        public SearchLoadingViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    public SearchAdapter(Activity activity, MyOnClick myOnClick) {
        this.activity = activity;
        this.clickListener = myOnClick;
    }

    @Override
    public int getItemCount() {
        if (this.results != null) {
            return this.results.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null results get view type 1, the loading holder, and all others type 0. onCreateViewHolder must stay in
        // step with these values.
        if (this.results.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;

            final Movie movie = this.results.get(position);
            int titleColorRes = this.selected == position ? R.color.md_red_500 : R.color.md_black_1000;
            // Titles that are null or empty fall back to the name, so an entry with title "" and
            // name "Dark" shows "Dark".
            String title = movie.getTitle() == null || movie.getTitle().isEmpty() ? movie.getName() : movie.getTitle();

            searchViewHolder.titleView.setText(title);
            searchViewHolder.titleView.setTextColor(this.activity.getResources().getColor(titleColorRes));
            // A vote average of 8.4 shows as "8.4".
            searchViewHolder.voteView.setText(String.valueOf(movie.getVote_average()));
            searchViewHolder.overviewView.setText(movie.getOverview());

            // Built before the path check, so the click listener gets this URL even for results
            // with no poster path.
            final String backdropUrl = "https://image.tmdb.org/t/p/w500" + movie.getPoster_path();
            // The image is requested only when a poster path is present; else a recycled row's
            // earlier poster is cleared.
            if (movie.getPoster_path() != null && !movie.getPoster_path().isEmpty()) {
                MediaUtils.loadImage(this.activity, backdropUrl,
                        searchViewHolder.poster);
            } else {
                Glide.with(this.activity).clear(searchViewHolder.poster);
            }

            // Captures position, the bound Movie and the poster URL at bind time; the full rebind
            // after a tap refreshes them.
            searchViewHolder.card.setOnClickListener(
                    new SearchItemClickListener(this, position, movie, backdropUrl));
        } else if (holder instanceof SearchLoadingViewHolder) {
            SearchLoadingViewHolder searchLoadingViewHolder = (SearchLoadingViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.row_item_movie_search, viewGroup, false);
            return new SearchViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.item_loading_search, viewGroup, false);
            return new SearchLoadingViewHolder(view);
        }
    }
}
