/*
 * Reports a tap on a movie card to the adapter's MyOnClick, but only when one is set and the
 * poster load for that bind has finished. The flag is read when the tap happens, so a change made
 * later by GlideImageLoadListener takes effect.
 */
package app.pager;

import android.view.View;

import com.fentalia.like.globals.interfaces.MyOnClick;

public final class MovieItemClickListener implements View.OnClickListener {
    public final MovieAdapter adapter;

    /**
     * The same array as GlideImageLoadListener's for this bind; true means the poster is still
     * loading.
     */
    public final boolean[] suppressed;

    public final int position;

    public MovieItemClickListener(MovieAdapter adapter, boolean[] suppressed, int position) {
        this.adapter = adapter;
        this.suppressed = suppressed;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyOnClick myOnClick = adapter.clickListener;
        if (myOnClick != null && !suppressed[0]) {
            myOnClick.setOncClick(position);
        }
    }
}
