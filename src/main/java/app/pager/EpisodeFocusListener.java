/*
 * Scales an episode row when it gains or loses focus. It loads the focus-in or focus-out animation
 * resource and runs it on the row view given at construction. fillAfter keeps the final frame, so
 * a focused row stays in its animated state until focus leaves.
 */
package app.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fentalia.like.R;

public final class EpisodeFocusListener implements View.OnFocusChangeListener {
    public final View target;

    public EpisodeFocusListener( View view) {
        this.target = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Animation loadAnimation;
        View view2 = target;
        if (hasFocus) {
            loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_in_left);
        } else {
            loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_out_left);
        }
        view2.startAnimation(loadAnimation);
        // Set on the started animation object, so it still applies to this run.
        loadAnimation.setFillAfter(true);

    }
}
