/*
 * Plays one video full screen in landscape. onCreate takes the "url" extra, builds a
 * SimpleExoPlayer with an adaptive track selector and a progressive HTTP media source, and starts
 * playback once enough data is buffered. PlayPlayerListener observes player events,
 * PlayBackClickListener handles the back button, and a license check is started last. Playback
 * pauses in onStop, and the player is stopped and released in onDestroy, so these callbacks need
 * player to have been built in onCreate.
 */
package com.fentalia.like.views.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;

import app.like.ui.PlayBackClickListener;
import app.like.ui.PlayGitListener;
import app.like.ui.PlayPiracyCallback;
import app.like.ui.PlayPlayerListener;

public class PlayActivity extends AppCompatActivity {
    /**
     * Declaration variable
     */
    public PlayerView playerView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public String videoUrl;
    public PiracyChecker piracyChecker;

    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);

        // For Error Handler
        GlobalFunctions.crashHandle();

        // Initialize Var
        playerView = findViewById(R.id.exo_player_view);
        progressBar = findViewById(R.id.progress_bar);
        backButton = findViewById(R.id.btn_back);

        // Action Close Button Player
        backButton.setOnClickListener(new PlayBackClickListener(this));

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, videoUrl stays null and the setup below fails inside the try
            // block, where the error is only logged.
            videoUrl = intent.getStringExtra("url");
        }

        try {
            new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackFactory = new AdaptiveTrackSelection.Factory();
            // The parameters without a context are used because the selector is given none; the
            // factory supplies the adaptive selection policy for video tracks.
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, videoTrackFactory);

            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            Uri uri = Uri.parse(videoUrl);
            // The string is sent as the user agent on every HTTP request for the media.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            // A progressive source reads a single media file such as MP4; it does not parse HLS or
            // DASH manifests.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy)
                    .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
            playerView.setPlayer(player);
            // Passing true resets the position, so playback begins at the media's default start.
            player.setMediaSource(mediaSource, true);
            player.prepare();
            // Playback starts on its own as soon as the player reaches the ready state.
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            GlobalFunctions.logger("err:", e.toString());
        }

        // Loading time
        player.addListener(new PlayPlayerListener(this));

        // Activate immersive mode
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Hide Appbar toolbar space.. etc
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Landscape mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Let the video fill the screen
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(layoutParams);

        // Full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Init callback piracy for
        String value = getResources().getString(R.string.download_valid);
        PlayPiracyCallback source = new PlayPiracyCallback(this, this, value);
        // The string resource goes into a PlayPiracyCallback, which is wrapped by a
        // PlayGitListener before the check starts.
        d_2.check(this, new PlayGitListener(this, this, source), false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop playback
        player.stop(false);
        player.release();
        if (piracyChecker != null) {
            // This class never assigns the field, so the call runs only if another component set
            // it.
            piracyChecker.b();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pause when leaving the screen
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stay on screen
        playerView.setKeepScreenOn(true);
    }
}
