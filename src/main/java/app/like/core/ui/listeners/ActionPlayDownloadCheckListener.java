/*
 * Stores the user's download-manager pick on ActionPlayActivity whenever a radio button in the
 * group is checked.
 */
package app.like.core.ui.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentalia.like.views.activity.ActionPlayActivity;

/**
 * The checked button's text picks the download manager: "ADM" selects ADM, anything else IDM.
 */
public final class ActionPlayDownloadCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ActionPlayActivity activity;

    public ActionPlayDownloadCheckListener(ActionPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        // Text is trimmed before an exact, case-sensitive match, so " ADM " counts as ADM while
        // "adm" falls to IDM.
        activity.downloadManager = radioButton.getText().toString().trim().equals("ADM") ? "ADM" : "IDM";
    }
}
