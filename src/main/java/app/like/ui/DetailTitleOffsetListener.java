package app.like.ui;

import com.google.android.material.appbar.AppBarLayout;
import com.fentalia.like.R;
import com.fentalia.like.views.activity.DetailMovieActivity;

public final class DetailTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DetailMovieActivity activity;
    public final String title;

    public DetailTitleOffsetListener(DetailMovieActivity a, String t) {
        activity = a;
        title = t;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is negative while collapsing and reaches minus the scroll range only when
        // fully collapsed. For example, a range of 300 and an offset of -300 show the title.
        String currentTitle = title;
        // show the title only while the app bar is fully collapsed
        if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
            activity.collapsingToolbar.setTitle(currentTitle);
            activity.collapsingToolbar.setExpandedTitleColor(activity.getResources().getColor(R.color.White));
        } else {
            // Any partial or full expansion clears the title.
            activity.collapsingToolbar.setTitle("");
        }
    }
}
