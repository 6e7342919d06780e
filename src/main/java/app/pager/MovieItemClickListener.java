package app.pager;

import android.view.View;

import com.fentalia.like.globals.interfaces.MyOnClick;

/**
 * suppressed is the same array that this bind's poster load listener clears, so clicks made while
 * the poster is still loading are dropped.
 */
public final class MovieItemClickListener implements View.OnClickListener {
    public final MovieAdapter adapter;

    public final boolean[] suppressed;

    public final int position;

    public MovieItemClickListener(MovieAdapter movieAdapter, boolean[] zArr, int i) {
        this.adapter = movieAdapter;
        this.suppressed = zArr;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MovieAdapter movieAdapter = adapter;
        boolean[] zArr = suppressed;
        int i = position;
        MyOnClick myOnClick = movieAdapter.clickListener;
        if (myOnClick != null && !zArr[0]) {
            myOnClick.setOncClick(i);
        }
    }
}
