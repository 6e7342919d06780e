/*
 * Shows movie posters as focusable cards, with null entries shown as loading rows. For each bind,
 * onBindViewHolder makes a one-element suppressed flag and shares it with GlideImageLoadListener,
 * MovieItemClickListener and MovieItemLongClickListener. Clicks are ignored until Glide reports
 * that the poster has loaded or failed. The poster request carries a smaller thumbnail request,
 * both sized by GlobalFunctions.getThumbnailValue. focusFirst lets a caller have the first card
 * take focus once, the next time position 0 is bound.
 */
package app.pager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.tmdb.ItemParsed;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reset to false after it is used once, so a later bind of position 0 does not take focus
     * again.
     */
    public boolean focusFirst = false;
    /**
     * Null entries become loading rows through getItemViewType.
     */
    public ArrayList<ItemParsed> items = new ArrayList<>();
    public final Activity activity;
    public final MyOnClick clickListener;

    public MovieAdapter(Activity activity, MyOnClick myOnClick) {
        this.clickListener = myOnClick;
        this.activity = activity;
        this.focusFirst = false;
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final CardView card;

        public MovieViewHolder(View view) {
            super(view);
            this.poster = (ImageView) view.findViewById(R.id.img_movie);
            this.card = (CardView) view.findViewById(R.id.item_movie);
            view.setOnFocusChangeListener(new ScaleCardFocusListener(this, view));
        }
    }

    public class MovieLoadingViewHolder extends RecyclerView.ViewHolder {
        public MovieLoadingViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemCount() {
        if(this.items != null){
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(this.items.get(position) != null){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Base poster size in pixels before scaling. A thumbnail value of 0.5 gives an override of
        // 75 by 112, since the casts drop the .5.
        int dimX = 150;
        int dimY = 225;
        if (holder instanceof MovieViewHolder) {
            final MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            if (this.focusFirst && position == 0) {
                GlobalFunctions.logger("Fav", "came here");
                this.focusFirst = false;
                movieViewHolder.itemView.requestFocus();
            }
            ItemParsed itemSeries = this.items.get(position);
            // clicks are ignored while the poster is still loading
            final boolean[] suppressed = {true};
            // Resets a recycled view to the placeholder before any new request, so the earlier
            // item's poster does not show.
            movieViewHolder.poster.setImageResource(R.drawable.like_bg_loading_min);
            // Only image1 is tested, although the thumbnail request loads image2.
            if (itemSeries.getImage1() != null && !itemSeries.getImage1().isEmpty()) {
                final String thumbUrl = itemSeries.getImage2();
                float f = GlobalFunctions.getThumbnailValue(activity);
                // The thumbnail shows while the full poster loads; both requests use the same
                // placeholder.
                final RequestBuilder<Drawable> thumb = Glide.with(activity).asDrawable().sizeMultiplier(f)
                        .override((int) (f * dimX), (int) (f * dimY))
                        .placeholder(R.drawable.like_bg_loading_min).load(thumbUrl);
                String posterUrl = itemSeries.getImage1();
                final ImageView imageView = movieViewHolder.poster;
                // A fresh suppressed array is made on each bind; the earlier request on this view is
                // cleared first, so Glide cannot restart it with the earlier bind's listener.
                GlideImageLoadListener listener = new GlideImageLoadListener(this, suppressed);
                Glide.with(activity).clear(imageView);
                try {
                    float f2 = GlobalFunctions.getThumbnailValue(activity);
                    ((RequestBuilder<Drawable>) Glide.with(activity).asDrawable().load(posterUrl).sizeMultiplier(f2)
                            .override((int) (dimX * f2), (int) (f2 * dimY)).listener(listener).thumbnail(thumb)
                            .placeholder(R.drawable.like_bg_loading_min)).into(imageView);
                } catch (Exception e) {
                    GlobalFunctions.logger("GLIDE", e.getMessage());
                }
            } else {
                movieViewHolder.poster.setImageResource(R.drawable.like_bg_loading_min);
                // There is no poster request to wait for, so clicks are allowed at once.
                suppressed[0] = false;
            }
            // Both listeners are replaced on every bind, so each one holds this bind's position
            // and flag.
            movieViewHolder.card.setOnClickListener(new MovieItemClickListener(this, suppressed, position));
            movieViewHolder.card.setOnLongClickListener(new MovieItemLongClickListener(this, suppressed, position));
        } else if (holder instanceof MovieLoadingViewHolder) {
            MovieLoadingViewHolder episodeLoadingViewHolder = (MovieLoadingViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 0 matches non-null items in getItemViewType; any other value inflates the loading row.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.row_item_movie, viewGroup, false);
            return new MovieViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.item_loading, viewGroup, false);
            return new MovieLoadingViewHolder(view);
        }
    }

}
