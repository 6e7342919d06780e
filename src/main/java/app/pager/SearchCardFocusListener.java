/*
 * Marks a search card as focused by running a scale animation on its view and raising the card's
 * elevation to 2. Losing focus runs the reverse animation and sets the elevation to 0. The holder
 * is kept only to reach the card, and fillAfter keeps the final scale.
 */
package app.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fentalia.like.R;

public final class SearchCardFocusListener implements View.OnFocusChangeListener {
    public final SearchAdapter.SearchViewHolder holder;
    /**
     * The row view the holder was built from, and the view that gets animated.
     */
    public final View target;

    public SearchCardFocusListener(SearchAdapter.SearchViewHolder searchViewHolder, View view) {
        this.holder = searchViewHolder;
        this.target = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Animation loadAnimation;
        SearchAdapter.SearchViewHolder searchViewHolder = holder;
        View view2 = target;
        if (hasFocus) {
            loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_in_left);
            // A low raise compared with the 10 used for movie cards.
            searchViewHolder.card.setCardElevation(2f);
        } else {
            loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_out_left);
            searchViewHolder.card.setCardElevation(0f);
        }
        view2.startAnimation(loadAnimation);
        // Set on the same Animation object already started, so it still applies to this run.
        loadAnimation.setFillAfter(true);

    }
}
