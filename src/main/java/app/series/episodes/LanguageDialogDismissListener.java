/*
 * Clears the fragment's dialogOpen flag however the language dialog closes, so the next tap in
 * setOncClick can open a new dialog.
 */
package app.series.episodes;

import android.content.DialogInterface;

public final class LanguageDialogDismissListener implements DialogInterface.OnDismissListener {
    public LanguageDialogDismissListener(SeasonEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    public final SeasonEpisodesFragment fragment;

    @Override
    public final void onDismiss(DialogInterface drl) {
        this.fragment.dialogOpen = false;
    }
}
