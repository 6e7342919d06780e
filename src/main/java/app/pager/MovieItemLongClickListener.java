/*
 * Reports a long press on a movie card to the adapter's MyOnClick, under the same rules as a tap:
 * a listener is set and the poster load for that bind has finished. The return value tells Android
 * whether the press was handled.
 */
package app.pager;

import android.view.View;

import com.fentalia.like.globals.interfaces.MyOnClick;

public final class MovieItemLongClickListener implements View.OnLongClickListener {
    public final MovieAdapter adapter;

    public final boolean[] suppressed;

    public final int position;

    public MovieItemLongClickListener(MovieAdapter adapter, boolean[] suppressed, int position) {
        this.adapter = adapter;
        this.suppressed = suppressed;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        MyOnClick myOnClick = adapter.clickListener;
        if (myOnClick != null && !suppressed[0]) {
            myOnClick.setOnLongClick(position);
            // Consumed, so the release does not also click the card.
            return true;
        }
        // Unhandled while the poster is still loading or no listener is set.
        return false;
    }
}
