package app.movie.data;

import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.UpdateListener;

public class UpdateCheckListener implements GitListener {
    public final UpdateChecker checker;
    public final String currentVersion;

    public UpdateCheckListener(final UpdateChecker checker, final String currentVersion) {
        this.checker = checker;
        this.currentVersion = currentVersion;
    }

    @Override
    public void onError() {
        // updateListener is called without a null check here and in the not-newer branch, so it
        // must be set.
        checker.updateListener.onUpdate(false);
    }

    @Override
    public void onTaskCompleted(Object result) {
        String lastV = (String) result;
        GlobalFunctions.logger("Updater", lastV);
        // Plain string comparison, not numeric: "1.9" counts as newer than "1.10".
        if (lastV != null && lastV.compareTo(currentVersion) > 0) {
            UpdateListener updateListener = checker.updateListener;
            if (updateListener != null) updateListener.onUpdate(true);
        } else {
            checker.updateListener.onUpdate(false);

        }

    }
}
