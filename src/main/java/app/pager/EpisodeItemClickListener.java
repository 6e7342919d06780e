/*
 * Handles a tap on an episode row. Only when the adapter has a MyOnClick does it report the bound
 * position, record it as selected and rebind every row, so the red play icon moves to the tapped
 * row.
 */
package app.pager;

import android.view.View;

import com.fentalia.like.globals.interfaces.MyOnClick;

public final class EpisodeItemClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final int position;

    public EpisodeItemClickListener(EpisodeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyOnClick myOnClick = adapter.clickListener;
        if (myOnClick != null) {
            myOnClick.setOncClick(position);
            adapter.selected = position;
            adapter.notifyDataSetChanged();
        }
    }
}
