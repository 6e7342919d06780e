/*
 * Receives the latest version string fetched for an UpdateChecker and compares it with the running
 * version. It reports through the checker's UpdateListener whether an update exists. A failed
 * fetch or a null result reports false.
 */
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
        checker.updateListener.onUpdate(false);
    }

    @Override
    public void onTaskCompleted(Object result) {
        String lastV = (String) result;
        GlobalFunctions.logger("Updater", lastV);
        // Compared part by part as numbers: "1.10" counts as newer than "1.9".
        if (lastV != null && compareVersions(lastV, currentVersion) > 0) {
            UpdateListener updateListener = checker.updateListener;
            if (updateListener != null) updateListener.onUpdate(true);
        } else {
            checker.updateListener.onUpdate(false);

        }

    }

    /**
     * Compares dot-separated parts, as numbers where both are digits, else as text; a missing
     * part counts as "0", so "1.0" equals "1".
     */
    static int compareVersions(String a, String b) {
        // Example: for "1.2.1" against "1.2", the first two parts match, then "1" beats the
        // filled-in "0", giving a positive result. Parts count as numbers only when both are
        // non-empty runs of digits.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }
}
