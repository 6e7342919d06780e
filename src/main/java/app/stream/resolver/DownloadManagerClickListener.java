/*
 * Click handler for the downloader choice dialog. It records the player's current downloader
 * choice, closes the dialog and passes the current source URL to an external download manager app
 * as an HLS view intent. When the chosen app isn't installed, it opens that app's store page
 * instead, trying the market: scheme first and the web store link second. The "play" choice and
 * any unknown choice only record the choice and dismiss the dialog.
 */
package app.stream.resolver;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentalia.like.video.ExoPlayerView;

public final class DownloadManagerClickListener implements View.OnClickListener {

    public final ExoPlayerView player;

    public final AlertDialog dialog;

    public DownloadManagerClickListener(ExoPlayerView player, AlertDialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        final ExoPlayerView self = this.player;

        final AlertDialog dialog = this.dialog;

        {
            String choice = self.downloaderChoice;

            // The choice is stored before the switch, so it is kept even when no intent is
            // started.
            self.selectedDownloader = choice;

            // The dialog is dismissed before any activity is started, so it closes even when a
            // start throws.
            dialog.dismiss();

            // A String switch throws NullPointerException on a null choice, and by then the dialog
            // is already dismissed.
            switch (choice) {
                case "ADM": {

                    final StreamRequestParams params = self.currentSource;

                    boolean exists = self.isPackageInstalled("com.dv.adm");
                    boolean pro = self.isPackageInstalled("com.dv.adm.pay");
                    boolean admOld = self.isPackageInstalled("com.dv.adm.old");

                    // Any one of the three package variants counts as installed.
                    if (exists || pro || admOld) {

                        try {

                            String packageName = "com.dv.adm";

                            // Priority is pay, then plain, then old; e.g. with plain and old both
                            // installed, pro is false and exists is true, so com.dv.adm is kept.
                            if (pro) {
                                packageName = "com.dv.adm.pay";
                            } else if (!exists) {
                                packageName = "com.dv.adm.old";
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The MIME type is always the HLS playlist type, whatever the source
                            // URL points to.
                            intent.setDataAndType(Uri.parse(params.url),
                                    "application/x-mpegURL");
                            intent.setPackage(packageName);

                            String cookie = params.cookie;

                            // The same cookie goes in under four key spellings, and no extras are
                            // added when the source has no cookie.
                            if (cookie != null) {
                                intent.putExtra("Cookie", cookie);
                                intent.putExtra("Cookies", params.cookie);
                                intent.putExtra("cookie", params.cookie);
                                intent.putExtra("cookies", params.cookie);
                            }

                            // Failures while building or starting the intent, including a null
                            // currentSource, are swallowed by the empty catch below.
                            self.startActivity(intent);

                        } catch (Exception ignored) {

                        }

                    } else {
                        try {
                            self.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.dv.adm")));
                        } catch (ActivityNotFoundException anfe) {
                            // This runs only when no app handles market: links, and an exception
                            // from this second start is not caught here.
                            self.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + "com.dv.adm")));
                        }
                    }
                    break;
                }
                // "play" does nothing beyond the stored choice and the dismissed dialog.
                case "play":
                    break;
                case "IDM": {

                    StreamRequestParams params = self.currentSource;

                    String packageNameIdm = "idm.internet.download.manager";

                    // Unlike ADM, only one package name is checked for IDM.
                    boolean exists = self.isPackageInstalled(packageNameIdm);

                    if (exists) {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(params.url),
                                    "application/x-mpegURL");
                            intent.setPackage(packageNameIdm);

                            String cookie = params.cookie;

                            if (cookie != null) {
                                intent.putExtra("Cookie", cookie);
                                intent.putExtra("Cookies", params.cookie);
                                intent.putExtra("cookie", params.cookie);
                                intent.putExtra("cookies", params.cookie);
                            }

                            self.startActivity(intent);

                        } catch (Exception ignored) {

                        }

                    } else {
                        try {
                            self.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageNameIdm)));
                        } catch (ActivityNotFoundException anfe) {
                            self.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + packageNameIdm)));
                        }
                    }
                    break;
                }
                default:
            }
        }

    }
}
