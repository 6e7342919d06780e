/*
 * Runs a full-screen landscape player. onCreate reads the source from the MODEL extra, with a URL
 * extra overriding its url, and shows the title line. It loads the four focus animations the
 * button listeners share, then wires the close, menu and transport buttons. Playback starts over
 * HTTP, with the source's referer and cookie as request headers. onResume keeps the screen on and
 * hides the system bars, onStop pauses, and onDestroy releases the player and, when it is set, the
 * checker.
 */
package com.fentalia.like.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;

import app.stream.resolver.CloseClickListener;
import app.stream.resolver.FocusAnimationListener;
import app.stream.resolver.FocusBackgroundListener;
import app.stream.resolver.PiracyCallback;
import app.stream.resolver.PopupMenuClickListener;
import app.stream.resolver.ScraperListener;
import app.stream.resolver.SeekFocusBackgroundListener;
import app.stream.resolver.StreamRequestParams;

import c.a.a.d_2;

/**
 * The in-app player: plays the source ActionPlayActivity picked (extras URL and MODEL, sent with
 * its referer and cookie), shows TITLE, DESCRIPTION and LANGUAGE, and offers the play_menu
 * (orientation, save to device, open with).
 */
public class ExoPlayerView extends AppCompatActivity {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * This field is only read in onDestroy, which skips it while it is null.
     */
    public PiracyChecker piracyChecker;

    /** The source playing; the menu downloads or opens it. */
    public StreamRequestParams currentSource;

    /** The download manager chosen in the "Descargar con" dialog, and the one last confirmed. */
    public String downloaderChoice, selectedDownloader;

    /**
     * Loaded once in onCreate from the scale_* animation resources and shared by every button
     * listener. The in/out pair goes to the close and menu buttons, and the gain/loss pair to
     * rewind and fast-forward.
     */
    public Animation focusInAnimation, focusOutAnimation, focusGainAnimation, focusLossAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exo_player);
        GlobalFunctions.crashHandle();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Intent intent = getIntent();
        currentSource = (StreamRequestParams) intent.getSerializableExtra("MODEL");
        // A missing MODEL extra gives an empty source, so the url, referer and cookie reads below
        // never dereference null.
        if (currentSource == null) {
            currentSource = new StreamRequestParams();
        }
        // A URL extra takes priority over the model's url.
        if (intent.getStringExtra("URL") != null) {
            currentSource.url = intent.getStringExtra("URL");
        }
        // The title line is the title, then the description joined directly after it, then "
        // (language)". A missing part adds nothing, so TITLE "Film" and LANGUAGE "Latino" with no
        // DESCRIPTION give "Film (Latino)".
        String title = intent.getStringExtra("TITLE");
        String description = intent.getStringExtra("DESCRIPTION");
        String language = intent.getStringExtra("LANGUAGE");
        ((TextView) findViewById(R.id.tv_player_title)).setText((title == null ? "" : title)
                + (description == null ? "" : description) + (language == null ? "" : " (" + language + ")"));

        focusInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in_mid);
        focusOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out_mid);
        focusGainAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in_left);
        focusLossAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out_left);
        // setFillAfter keeps the last frame once an animation ends, so a focused button stays
        // scaled until focus leaves it.
        focusInAnimation.setFillAfter(true);
        focusOutAnimation.setFillAfter(true);
        focusGainAnimation.setFillAfter(true);
        focusLossAnimation.setFillAfter(true);

        ImageButton closeButton = findViewById(R.id.btn_player_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        closeButton.setOnFocusChangeListener(new FocusAnimationListener(closeButton, focusInAnimation, R.drawable.ic_player_close_focus, focusOutAnimation, R.drawable.ic_player_close));
        ImageButton menuButton = findViewById(R.id.btn_player_menu);
        menuButton.setOnClickListener(new PopupMenuClickListener(this, menuButton));
        menuButton.setOnFocusChangeListener(new FocusAnimationListener(menuButton, focusInAnimation, R.drawable.ic_player_menu_focus, focusOutAnimation, R.drawable.ic_player_menu));

        playerView = findViewById(R.id.player_view);
        // Play and pause use FocusBackgroundListener. Rewind and fast-forward use
        // SeekFocusBackgroundListener, which reads this activity's gain and loss animations, so
        // those animations have to be loaded before these lines run.
        playerView.findViewById(R.id.exo_play).setOnFocusChangeListener(new FocusBackgroundListener(this));
        playerView.findViewById(R.id.exo_pause).setOnFocusChangeListener(new FocusBackgroundListener(this));
        playerView.findViewById(R.id.exo_rew).setOnFocusChangeListener(new SeekFocusBackgroundListener(this));
        playerView.findViewById(R.id.exo_ffwd).setOnFocusChangeListener(new SeekFocusBackgroundListener(this));

        // The host may check where the request comes from and which session asks.
        Map<String, String> headers = new HashMap<>();
        // Only non-null values are sent; a source with neither value gets no extra headers.
        if (currentSource.referer != null) {
            headers.put("Referer", currentSource.referer);
        }
        if (currentSource.cookie != null) {
            headers.put("Cookie", currentSource.cookie);
        }
        // Cross-protocol redirects are allowed, so a source that redirects between http and https
        // still plays; DefaultHttpDataSource refuses such redirects by default.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(headers);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // With no url, the player is attached to the view but stays idle.
        if (currentSource.url != null) {
            player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(currentSource.url))));
            // prepare followed by setPlayWhenReady(true) starts playback as soon as enough data is
            // buffered.
            player.prepare();
            player.setPlayWhenReady(true);
        }

        String message = getResources().getString(R.string.download_valid);
        d_2.check(this, new ScraperListener(this, this, new PiracyCallback(this, this, message)), false);
    }

    /**
     * Returns false only when the package manager reports the name as unknown.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            // GET_ACTIVITIES only widens the info returned; the result depends only on whether the
            // lookup throws.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hides the player controls, so the popup menu is not covered.
     */
    public void hideControls() {
        playerView.hideController();
    }

    /**
     * The popup menu closed: the controls come back.
     */
    public void onMenuDismissed() {
        playerView.showController();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen stays on and the navigation and status bars are
        // hidden again after returning to the player.
        playerView.setKeepScreenOn(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is paused, not released, so the playback position is kept if the activity
        // comes back.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again; a new activity builds a new one.
        player.release();
        if (piracyChecker != null) {
            piracyChecker.b();
        }
    }
}
