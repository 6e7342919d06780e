package app.pager;

import android.view.View;

import com.fentalia.like.globals.interfaces.MyOnClick;

public final class EpisodeItemClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final int position;

    public EpisodeItemClickListener(EpisodeAdapter episodeAdapter, int i) {
        this.adapter = episodeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EpisodeAdapter episodeAdapter = adapter;
        int i = position;
        MyOnClick myOnClick = episodeAdapter.clickListener;
        // Without a MyOnClick, a tap changes nothing, not even selected.
        if (myOnClick != null) {
            myOnClick.setOncClick(i);
            // Set after the callback has run with the tapped position.
            episodeAdapter.selected = i;
            episodeAdapter.notifyDataSetChanged();
        }
    }
}
