/*
 * Shows a blurred background for one title, then lets the user pick a stream server and hand it to
 * a player, a download manager or a casting app. onCreate reads the intent extras, starts the ad
 * SDK and runs a check whose listener chain leads, through helper listeners, to the dialogs here.
 * showQualityDialog lists the entries of servers as radio buttons whose ids are list indices.
 * launchPlayer then branches on playerType and reads servers.get(selectedIndex). Lifecycle
 * callbacks dismiss open dialogs, clear Glide's memory cache and forward state to MoPub.
 */
package com.fentalia.like.views.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.AdEventListener;
import com.fentalia.like.video.ExoPlayerView;
import com.mopub.common.MoPub;

import app.movie.data.InterstitialAdManager;
import app.stream.resolver.DismissClickListener;
import app.stream.resolver.StreamRequestParams;
import app.like.core.ui.listeners.ActionPlayServerCheckListener;
import app.like.core.ui.listeners.ActionPlayDownloadCheckListener;
import app.like.ui.ActionPlayButtonClickListener;
import app.like.ui.ActionPlayConfirmClickListener;
import app.like.ui.ActionPlayDismissListener;
import app.like.ui.ActionPlaySdkInitListener;
import app.like.ui.ActionPlayPiracyCallback;
import app.like.ui.ActionPlayGitListener;
import app.like.core.ui.listeners.ActionPlayRepostListener;

import java.util.ArrayList;

public class ActionPlayActivity extends AppCompatActivity {

    public AlertDialog loadingDialog;
    public String videoUrl;
    /**
     * downloadManager and playerType start as empty strings, so the equals checks in launchPlayer
     * run without a null check and match none of their branches until a listener sets them.
     */
    public String downloadManager, playerType, tmdbId;
    /**
     * Each entry's index is also the id of its radio button in showQualityDialog, so the list
     * order must stay fixed while that dialog is open.
     */
    public ArrayList<StreamRequestParams> servers;
    public StreamRequestParams selectedServer;
    public AlertDialog linkDialog;
    
    public String movieTitle;
    public String description;
    public String language;
    
    public AdEventListener adListener;
    public Dialog errorDialog;
    public Button repostButton;
    public PiracyChecker piracyChecker;

    /**
     * A value of -1 means no server is chosen. The play, IDM, ADM and tv branches of launchPlayer
     * index servers with it, so it must be a valid index before any of them run.
     */
    public int selectedIndex = -1;
    public static final int DEFAULT_INDEX = 0;

    public InterstitialAdManager interstitialAd;


    
    public ActionPlayActivity() {
        this.downloadManager = "";
        this.playerType = "";
        this.servers = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // The back press goes through the dispatcher first. After that, the Glide memory cache is
        // cleared so the background bitmap is released.
        getOnBackPressedDispatcher().onBackPressed();
        Glide.get(this).clearMemory();
    }



    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; Android throws if the order is
        // reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GlobalFunctions.crashHandle();
        setContentView(R.layout.activity_action_play);
        loadingDialog = GlobalFunctions.createLoadingAlertDialog(this);
        Intent intent = getIntent();
        String backgroundImageUrl = intent.getStringExtra("movie_bg_image");
        videoUrl = intent.getStringExtra("video_url");
        tmdbId = intent.getStringExtra("tmdb_id");

        // A missing or empty id falls back to "0", so later code always gets a non-empty string.
        if (tmdbId == null || tmdbId.isEmpty()) {
            tmdbId = "0";
        }

        movieTitle = intent.getStringExtra("TITLE");
        description = intent.getStringExtra("DESCRIPTION");
        language = intent.getStringExtra("LANGUAGE");
        
        ImageView imageView = findViewById(R.id.bg_image);

        // Ad SDK setup starts before the background load. Its completion is reported to a listener
        // that holds this activity.
        InterstitialAdManager.initSdk(ActionPlayActivity.this,new ActionPlaySdkInitListener(this));

        try {
            // sizeMultiplier(0.4f) decodes the image at 40% of the target size. For example, a
            // 1000-pixel-wide view gets a 400-pixel-wide bitmap, which cuts memory use for a
            // background that only needs to look soft.
            Glide.with(this).
                    load(backgroundImageUrl).
                    sizeMultiplier(0.4f).
                    placeholder(R.drawable.like_bg_loading_min).
                    into(imageView);
        } catch (Exception e) {
            // A load failure is only logged, so the screen still opens without a background.
            GlobalFunctions.logger("GLIDE", e.getMessage());
        }


        String downloadValid = getResources().getString(R.string.download_valid);
        // The download_valid string resource is passed into the callback, which is then wrapped by
        // the listener given to the check on the next line.
        ActionPlayPiracyCallback pc = new ActionPlayPiracyCallback(this,ActionPlayActivity.this,downloadValid);

        c.a.a.d_2.check(ActionPlayActivity.this,new ActionPlayGitListener(this,ActionPlayActivity.this,pc),false);

    }

    
    

    
    

    @Override
    public void onDestroy() {
        super.onDestroy();
        // piracyChecker stays null unless something assigns it, so this guard avoids a
        // NullPointerException when the screen closes early.
        if (this.piracyChecker != null) {
            this.piracyChecker.b();
        }
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Open dialogs are dismissed on pause so they are not left attached to a window that may
        // be torn down. Each may still be null if it was never shown.
        if (this.linkDialog != null) {
            this.linkDialog.dismiss();
        }
        if (this.errorDialog != null) {
            this.errorDialog.dismiss();
        }
        MoPub.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.get(this).clearMemory();
        MoPub.onStop(this);
    }

    public final void showQualityDialog() {
        // Building a dialog on a finishing or destroyed activity would fail when show() runs, so
        // the whole build is skipped in that state.
        if (!isFinishing() && !isDestroyed()) {
            View dialogView = getLayoutInflater().inflate(R.layout.custom_dialogue_link, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Seleccionar calidad de video");
            builder.setView(dialogView);
            this.linkDialog = builder.create();
            this.linkDialog.setCanceledOnTouchOutside(false);
            Button playButton = dialogView.findViewById(R.id.btn_play);
            // All three buttons share one listener class and differ only by the action string,
            // "play", "download" or "tv".
            playButton.setOnClickListener(new ActionPlayButtonClickListener(this, playButton, "play"));
            Button downloadButton = dialogView.findViewById(R.id.btn_download);
            downloadButton.setOnClickListener(new ActionPlayButtonClickListener(this, downloadButton, "download"));
            Button tvButton = dialogView.findViewById(R.id.btn_tv);
            tvButton.setOnClickListener(new ActionPlayButtonClickListener(this, tvButton, "tv"));
            LinearLayout actionContainer = dialogView.findViewById(R.id.action_container);
            RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group_server);
            // One radio button per server; the button id is the server's index
            for (int i = 0; i < this.servers.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                // Using the loop index as the view id lets the check listener map a checked id
                // straight back to servers.get(id). For example, the third button has id 2 and
                // stands for the third server.
                radioButton.setId(i);
                radioButton.setText(this.servers.get(i).quality);
                radioButton.setTextSize(15.0f);
                radioButton.setTextColor(Color.BLACK);
                radioGroup.addView(radioButton);
            }
            // The choice is cleared each time the dialog is built, so a server picked in an
            // earlier dialog does not carry over.
            this.selectedIndex = -1;
            // The action container is passed to the check listener, which reacts when the user
            // picks a server.
            radioGroup.setOnCheckedChangeListener(new ActionPlayServerCheckListener(this, actionContainer));
            this.linkDialog.show();
        }
    }

    public final void showErrorDialog(String message) {
        if (!isDestroyed() && !isFinishing()) {
            this.errorDialog = new Dialog(this);
            this.errorDialog.setContentView(R.layout.custom_dialog_err);
            this.repostButton = this.errorDialog.findViewById(R.id.btn_repost);
            this.errorDialog.setCanceledOnTouchOutside(false);
            this.repostButton.setOnClickListener(new ActionPlayRepostListener(this));
            this.errorDialog.setOnDismissListener(new ActionPlayDismissListener(this));
            // The state is checked again just before show(), right after the dialog and its
            // listeners are set up.
            if (!isFinishing() && !isDestroyed()) {
                this.errorDialog.show();
            }
        }
    }


    
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * catch turns that into false.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    public final void launchPlayer() {

        // In each branch that takes a server, the server is read before finish() and the outgoing
        // intent is started afterwards. The selection is held in selectedServer and a local
        // variable, so it stays available after finish().
        if (playerType.equals("ADM")) {
            this.selectedServer = this.servers.get(this.selectedIndex);
            finish();
            StreamRequestParams server = this.selectedServer;
            String packageName = "com.dv.adm";
            boolean admInstalled = isPackageInstalled("com.dv.adm");
            boolean admPayInstalled = isPackageInstalled("com.dv.adm.pay");
            boolean admOldInstalled = isPackageInstalled("com.dv.adm.old");

            // When none of the three variants is installed, the store page for the base package
            // opens instead. The market: scheme falls back to the web URL when no app handles it.
            if (!admInstalled && !admPayInstalled && !admOldInstalled) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } else {
                // The order of preference is the pay variant, then the base package, then the old
                // one. For example, with only the old variant installed, both flags are false and
                // the name becomes "com.dv.adm.old".
                packageName = admPayInstalled ? "com.dv.adm.pay" : admInstalled ? packageName : "com.dv.adm.old";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(server.url), "application/x-mpegURL");
                    intent.setPackage(packageName);
                    String cookie = server.cookie;
                    // The cookie is sent under four key spellings so the receiving app can find it
                    // whichever key it reads. No cookie extra is added when it is null.
                    if (cookie != null) {
                        intent.putExtra("Cookie", cookie);
                        intent.putExtra("Cookies", server.cookie);
                        intent.putExtra("cookie", server.cookie);
                        intent.putExtra("cookies", server.cookie);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        } else {
            // This branch follows the same steps as the ADM branch, but checks a single package.
            if (this.playerType.equals("IDM")) {
                this.selectedServer = this.servers.get(this.selectedIndex);
                finish();
                StreamRequestParams server = this.selectedServer;
                String packageName = "idm.internet.download.manager";
                boolean idmInstalled = isPackageInstalled("idm.internet.download.manager");

                if (idmInstalled) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(server.url), "application/x-mpegURL");
                        intent.setPackage(packageName);
                        String cookie = server.cookie;
                        if (cookie != null) {
                            intent.putExtra("Cookie", cookie);
                            intent.putExtra("Cookies", server.cookie);
                            intent.putExtra("cookie", server.cookie);
                            intent.putExtra("cookies", server.cookie);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        StringBuilder marketUrl = new StringBuilder().append("market://details?id=");
                        marketUrl.append(packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl.toString())));
                    } catch (ActivityNotFoundException e) {
                        StringBuilder webUrl = new StringBuilder().append("https://play.google.com/store/apps/details?id=");
                        webUrl.append(packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl.toString())));
                    }
                }
            } else if (this.playerType.equals("play")) {

                this.selectedServer = this.servers.get(this.selectedIndex);
                finish();
                StreamRequestParams server = this.selectedServer;

                // The in-app player gets the stream URL and the title, language and description
                // from onCreate. It also gets the whole server object under "MODEL".
                Intent playIntent = new Intent(ActionPlayActivity.this, ExoPlayerView.class);
                playIntent.putExtra("URL",server.url);
                playIntent.putExtra("TITLE",movieTitle);
                playIntent.putExtra("LANGUAGE",language);
                playIntent.putExtra("DESCRIPTION",description);
                playIntent.putExtra("MODEL",server);
                startActivity(playIntent);
            } else if (this.playerType.equals("tv")) {
                this.selectedServer = this.servers.get(this.selectedIndex);
                finish();
                StreamRequestParams server = this.selectedServer;
                String packageName = "com.instantbits.cast.webvideo";
                boolean webVideoCasterInstalled = isPackageInstalled("com.instantbits.cast.webvideo");

                if (webVideoCasterInstalled) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // This branch uses a Matroska MIME type, while the download-manager
                        // branches use an HLS playlist type.
                        intent.setDataAndType(Uri.parse(server.url), "video/x-matroska");
                        intent.setPackage(packageName);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.fillInStackTrace();

                        GlobalFunctions.logger("errorMx", e.getMessage());
                    }
                } else {
                    try {
                        StringBuilder marketUrl = new StringBuilder().append("market://details?id=");
                        marketUrl.append(packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl.toString())));
                    } catch (ActivityNotFoundException e) {
                        StringBuilder webUrl = new StringBuilder().append("https://play.google.com/store/apps/details?id=");
                        webUrl.append(packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl.toString())));
                    }
                }
            } else if (this.playerType.equals("download")) {
                View dialogView = getLayoutInflater().inflate(R.layout.custom_dialogue_download, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Descargar con");
                builder.setView(dialogView);
                Button confirmButton = dialogView.findViewById(R.id.button_exit_ac);
                Button cancelButton = dialogView.findViewById(R.id.button_exit_wa);
                AlertDialog downloadDialog = builder.create();
                RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group_download);
                // "IDM" is the default before the user changes the radio selection, so confirming
                // without a change still leaves a valid choice.
                this.downloadManager = "IDM";
                radioGroup.setOnCheckedChangeListener(new ActionPlayDownloadCheckListener(this));
                // The confirm listener gets the dialog itself so it can close it. Cancel only
                // dismisses.
                confirmButton.setOnClickListener(new ActionPlayConfirmClickListener(this, downloadDialog));
                cancelButton.setOnClickListener(new DismissClickListener(downloadDialog));
                downloadDialog.show();
            }
        }
    }

}
