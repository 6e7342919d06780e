package app.like.ui;

import com.google.android.material.appbar.AppBarLayout;
import com.fentalia.like.R;
import com.fentalia.like.views.activity.DetailMovieActivity;

public final class DetailTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DetailMovieActivity activity;
    public final String title;

    public DetailTitleOffsetListener(DetailMovieActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is negative while collapsing and reaches minus the scroll range only when
        // fully collapsed. For example, a range of 300 and an offset of -300 show the title.
        // show the title only while the app bar is fully collapsed
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            activity.collapsingToolbar.setTitle(title);
            activity.collapsingToolbar.setExpandedTitleColor(activity.getResources().getColor(R.color.White));
        } else {
            // Any partial or full expansion clears the title.
            activity.collapsingToolbar.setTitle("");
        }
    }
}
