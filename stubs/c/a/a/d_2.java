// Stand-in for the piracy check helper that callers reach as c.a.a.d_2 (not served).
package c.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.datascrapper.GitListener;

public class d_2 {

    /**
     * Asks for the licence text the checker is built with and hands it to listener. None is
     * served, so listener hears onError on the main looper; the listeners build and start the
     * checker either way. The flag is not read here.
     */
    public static void check(Activity activity, final GitListener listener, boolean flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }

    /**
     * Builds the checker for context with the given unlicensed-dialog title and description.
     */
    public static PiracyChecker createPiracyChecker(Context context, String title, String description) {
        return new PiracyChecker(context, title, description);
    }
}
