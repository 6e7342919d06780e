/*
 * Runs the splash screen: it clears a temporary folder, starts the license check, and loads two
 * remote settings from Firebase in a fixed chain. fetchThumbnailValue reads THUMBNAIL and then
 * calls fetchPlayMode on both success and error. fetchPlayMode reads PLAY_MODE and then calls
 * openMainAfterAd on both paths, so the play value is stored only after the thumbnail value.
 * openMainAfterAd attaches ad callbacks to the interstitial manager when one exists and posts a
 * delayed navigation task. Pause, resume, stop and destroy are each forwarded to MoPub.
 */
package com.fentalia.like.views.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.firebase.database.FirebaseDatabase;
import com.fentalia.like.R;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.AdEventListener;
import com.mopub.common.MoPub;

import app.movie.data.BooleanValueListener;
import app.movie.data.FloatValueListener;
import app.movie.data.InterstitialAdManager;
import app.movie.data.TextFileWriter;
import app.movie.data.UpdateChecker;
import app.like.ui.SplashLicenseListener;
import app.like.ui.SplashNavigationTask;
import app.like.ui.SplashPiracyCallback;

import java.io.File;

public class SplashScreenActivity extends AppCompatActivity {

    public InterstitialAdManager interstitialAd;
    public PiracyChecker piracyChecker;
    public UpdateChecker updateChecker;

    /*
     * Launch the MainActivity after the ad is completed
     */
    public void openMainAfterAd() {
        // The login flag in the "like" preferences, which logout in the settings screen clears, is
        // read once here and passed to the navigation task.
        SharedPreferences sharedPreferences = getSharedPreferences("like", Context.MODE_PRIVATE);
        boolean isLogin = sharedPreferences.getBoolean("login", false);
        final AlertDialog loadingDialog = GlobalFunctions.createLoadingAlertDialog(SplashScreenActivity.this);

        // The listener shows a loading dialog while an ad loads and shows the interstitial once it
        // is ready. When the ad is done, it opens MainActivity and finishes the splash screen, so
        // pressing back does not return to it.
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                loadingDialog.dismiss();
                if (interstitialAd != null) {
                    interstitialAd.interstitial.show();
                }
            }

            @Override
            public void onAdLoadStarted() {
                loadingDialog.show();
            }

            @Override
            public void onAdActivityDone(String adId) {
                loadingDialog.dismiss();
                GlobalFunctions.startActivity(SplashScreenActivity.this, MainActivity.class);
                SplashScreenActivity.this.finish();
            }
        };

        // Without an interstitial manager the ad listener is never attached, and only the delayed
        // task below moves the screen on.
        if (interstitialAd != null) {
            interstitialAd.adListener = adEventListener;
        }

        // The task runs after 1000 ms on the looper of the calling thread and receives the
        // activity and the login flag.
        new Handler(Looper.myLooper()).postDelayed(new SplashNavigationTask(
                this,
                isLogin), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        GlobalFunctions.crashHandle();
        String encryptedBase64Key =
                getResources().getString(R.string.download_valid);

        SplashPiracyCallback piracyCallback =
                new SplashPiracyCallback(
                        this,
                        this,
                        encryptedBase64Key);

        SplashLicenseListener callback =
                new SplashLicenseListener(
                        this,
                        this,
                        piracyCallback);

        d_2.check(
                this,
                callback,
                false);

        // Removes the temp folder inside the app's files directory each time this screen is
        // created.
        TextFileWriter writer = new TextFileWriter(this);
        writer.deleteRecursive(
                new File(
                        getFilesDir(),
                        "temp"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This class never assigns piracyChecker, so b() runs only when another object has set the
        // field.
        if (piracyChecker != null) {
            piracyChecker.b();
        }

        MoPub.onDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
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
        MoPub.onStop(this);
    }

    public void fetchPlayMode() {

        GitListener getModeCallback = new GitListener() {
            @Override
            public void onTaskCompleted(Object result) {

                // The result is cast to Boolean. Together with the error branch below, play mode
                // becomes true whenever the read fails.
                Boolean show = (Boolean) result;
                GlobalFunctions.setPlayValue(SplashScreenActivity.this, show);

                SplashScreenActivity.this.openMainAfterAd();
            }

            @Override
            public void onError() {
                GlobalFunctions.setPlayValue(SplashScreenActivity.this, true);

                SplashScreenActivity.this.openMainAfterAd();
            }
        };

        // addListenerForSingleValueEvent reads the value once and does not keep listening for
        // later changes.
        FirebaseDatabase.getInstance().getReference("PLAY_MODE").addListenerForSingleValueEvent(new BooleanValueListener(getModeCallback));

    }

    public void fetchThumbnailValue() {

        GitListener getThumbnailCallback = new GitListener() {
            @Override
            public void onTaskCompleted(Object result) {

                Float scale = (Float) result;

                GlobalFunctions.setThumbnailValue(SplashScreenActivity.this, scale);

                // Both branches go on to fetchPlayMode, so the chain continues whether or not the
                // read succeeded.
                SplashScreenActivity.this.fetchPlayMode();
            }

            @Override
            public void onError() {
                // When the read fails, the thumbnail value falls back to 0.3.
                float scale = 0.3f;

                GlobalFunctions.setThumbnailValue(SplashScreenActivity.this, scale);

                SplashScreenActivity.this.fetchPlayMode();
            }
        };

        FirebaseDatabase.getInstance().getReference("THUMBNAIL").addListenerForSingleValueEvent(new FloatValueListener(getThumbnailCallback));

    }
}
