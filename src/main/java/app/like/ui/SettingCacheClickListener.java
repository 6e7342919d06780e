/*
 * Empties the app's cache directory when its view is clicked, then reports the outcome with a
 * toast and, on success, a refreshed cache-size label.
 */
package app.like.ui;

import android.content.Context;
import android.view.View;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.SettingActivity;

import java.io.File;

public final class SettingCacheClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public SettingCacheClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = settingActivity.getApplicationContext();
        try {
            File dir = context.getCacheDir();
            // deleteRecursive reports success as a boolean. Both false and any thrown exception
            // end in an "Error!" toast, and an exception is also logged with its message.
            boolean delete = settingActivity.deleteRecursive(dir);
            // Update cache size TextView
            if (delete) {
                // The size is recomputed after deletion, so the label shows what remains rather
                // than what was freed.
                settingActivity.cacheSizeText.setText("Cache: " + settingActivity.getCacheSize());
                GlobalFunctions.toaster(settingActivity, settingActivity.getResources().getString(R.string.clear_successful));
            } else {
                GlobalFunctions.toaster(settingActivity, "Error!");
            }
        } catch (Exception e) {
            GlobalFunctions.logger("Delete cache error", e.getMessage());
            GlobalFunctions.toaster(settingActivity, "Error!");
        }
    }

}
