package app.like.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fentalia.like.model.UpdateListener;
import com.fentalia.like.views.activity.SplashScreenActivity;

import app.movie.data.InterstitialAdManager;
import app.movie.data.UpdateAcceptListener;
import app.movie.data.UpdateDeclineListener;

/**
 * Result of the splash update check: a newer store version asks the user, and the start-up goes on
 * with the ads SDK when there is none or the update is declined.
 */
public class SplashUpdateResultListener implements UpdateListener {

    public final SplashScreenActivity activity;

    public SplashUpdateResultListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateCheckStatusChanged(boolean isChecking) {
    }

    @Override
    public void onUpdate(boolean isAvailable) {
        if (!isAvailable) {
            InterstitialAdManager.initSdk(activity, new SplashSdkInitListener(activity));
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Actualización disponible")
                .setMessage("Hay una nueva versión de la aplicación. ¿Desea actualizarla ahora?")
                .setPositiveButton("Actualizar", null)
                .setNegativeButton("Más tarde", null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UpdateAcceptListener(activity.updateChecker, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new UpdateDeclineListener(activity.updateChecker, dialog));
    }

    @Override
    public void onUpdateRequestDecided(boolean isAccepted) {
        if (isAccepted) {
            // The store page is the one the checker read the version from.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fentalia.like")));
            activity.finish();
        } else {
            InterstitialAdManager.initSdk(activity, new SplashSdkInitListener(activity));
        }
    }
}
