package app.pager;

import android.view.View;

import com.fentalia.like.globals.interfaces.MyOnClick;

/**
 * Forwards a long press to the adapter's MyOnClick, unless there is none or the shared suppressed
 * flag is still set.
 */
public final class MovieItemLongClickListener implements View.OnLongClickListener {
    public final MovieAdapter adapter;

    public final boolean[] suppressed;

    public final int position;

    public MovieItemLongClickListener(MovieAdapter movieAdapter, boolean[] zArr, int i) {
        this.adapter = movieAdapter;
        this.suppressed = zArr;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        MovieAdapter movieAdapter = adapter;
        boolean[] zArr = suppressed;
        int i = position;
        MyOnClick myOnClick = movieAdapter.clickListener;
        if (myOnClick != null && !zArr[0]) {
            myOnClick.setOnLongClick(i);
            // Consumed, so the release does not also click the card.
            return true;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
