/*
 * Makes a click on its view behave like the back key on the play screen by calling
 * PlayActivity.onBackPressed, so any back handling there applies too.
 */
package app.like.ui;

import android.view.View;

import com.fentalia.like.views.activity.PlayActivity;

public final class PlayBackClickListener implements View.OnClickListener {

    public final PlayActivity playActivity;

    public PlayBackClickListener(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public final void onClick(View v) {
        playActivity.onBackPressed();
    }
}
