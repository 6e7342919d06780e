/*
 * Handles the player's options popup by matching each item's title text. One title flips the
 * requested orientation between portrait and landscape, and another opens a dialog for choosing a
 * downloader. Any other item hands the current source url to an external video app, and every
 * click is reported as handled.
 */
package app.stream.resolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.video.ExoPlayerView;

public final class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ExoPlayerView player;

    public OptionsMenuListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ExoPlayerView exoPlayerView = this.player;
        // Items are matched by their Spanish titles, so renaming a menu entry sends it to the
        // external-player branch instead.
        if (menuItem.getTitle().equals("Orientacion de pantalla")) {
            // Any orientation other than portrait, including an unspecified one, switches to
            // portrait.
            if (exoPlayerView.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                exoPlayerView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                exoPlayerView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (menuItem.getTitle().equals("Guardar en el dispositivo")) {
            View dialogView = exoPlayerView.getLayoutInflater().inflate(R.layout.custom_dialogue_download, (ViewGroup) null);
            AlertDialog.Builder builder = new AlertDialog.Builder(exoPlayerView);
            builder.setTitle("Descargar con");
            builder.setView(dialogView);
            Button button = (Button) dialogView.findViewById(R.id.button_exit_ac);
            Button button2 = (Button) dialogView.findViewById(R.id.button_exit_wa);
            AlertDialog dialog = builder.create();
            ((RadioGroup) dialogView.findViewById(R.id.radio_group_download)).setOnCheckedChangeListener(new DownloaderCheckedListener(exoPlayerView));
            // IDM is the default choice before the dialog shows, and it holds until the radio
            // group's listener sees a different selection.
            exoPlayerView.downloaderChoice = "IDM";
            // The first button starts the download with the chosen app and closes the dialog; the
            // second button only dismisses it.
            button.setOnClickListener(new DownloadManagerClickListener(exoPlayerView, dialog));
            button2.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setDataAndTypeAndNormalize lowercases the uri scheme and the MIME type before the
            // intent is resolved.
            intent.setDataAndTypeAndNormalize(Uri.parse(exoPlayerView.currentSource.url), "video/* , application/x-mpegURL");
            // resolveActivity returns null when no installed app handles the intent; a toast is
            // then shown instead of startActivity failing.
            if (intent.resolveActivity(exoPlayerView.getPackageManager()) != null) {
                exoPlayerView.startActivity(intent);
            } else {
                GlobalFunctions.toaster(exoPlayerView, "No se encontr\u00f3 ninguna aplicaci\u00f3n para abrir este archivo");
            }
        }
        return true;
    }
}
