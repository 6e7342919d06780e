/*
 * Click handler that dismisses the AlertDialog it holds; OptionsMenuListener attaches it to the
 * download dialog's second button.
 */
package app.stream.resolver;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
    }
}
