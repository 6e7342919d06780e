/*
 * Marks a movie card as focused by running a scale animation on the card view and raising its
 * elevation to 10. Losing focus runs the reverse animation and sets the elevation to 0. The holder
 * gives access to the card, and fillAfter keeps the final scale after each animation ends.
 */
package app.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fentalia.like.R;

public final class ScaleCardFocusListener implements View.OnFocusChangeListener {
    public final MovieAdapter.MovieViewHolder holder;
    public final View target;

    public ScaleCardFocusListener(MovieAdapter.MovieViewHolder holder, View view) {
        this.holder = holder;
        this.target = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Animation loadAnimation;
        MovieAdapter.MovieViewHolder movieViewHolder = holder;
        View view2 = target;
        if (hasFocus) {
            loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_in_mid);
            // Elevation here is 10, while search cards use 2.
            movieViewHolder.card.setCardElevation(10f);
        } else {
            loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_out_mid);
            movieViewHolder.card.setCardElevation(0f);
        }
        view2.startAnimation(loadAnimation);
        loadAnimation.setFillAfter(true);

    }
}
