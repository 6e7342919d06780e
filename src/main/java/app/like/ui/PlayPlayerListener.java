package app.like.ui;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.fentalia.like.views.activity.PlayActivity;

public class PlayPlayerListener implements Player.EventListener {

    public final PlayActivity playActivity;

    public PlayPlayerListener(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    /**
     * playbackState is compared with the ExoPlayer state constants. Buffering shows the progress
     * bar and ready hides it, so idle and ended leave it as it was.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                // Игрок бездействует
                break;
            case Player.STATE_BUFFERING:
                playActivity.progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                playActivity.progressBar.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                // Состояние плеера: закончил воспроизведение
                break;
        }
    }
}
