// Stand-in for the piracy checker library (com.github.javiersantos:piracychecker), which is not served.
// Its licence server is a stand-in too, and it always refuses: the check reports doNotAllow.
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

/**
 * One licence check for the app in context, reported once to the callback on the main looper.
 */
public class PiracyChecker {
    public final Context context;
    public final String unlicensedDialogTitle;
    public final String unlicensedDialogDescription;
    public PiracyCheckerCallback callback;

    public PiracyChecker(Context context, String unlicensedDialogTitle, String unlicensedDialogDescription) {
        this.context = context;
        this.unlicensedDialogTitle = unlicensedDialogTitle;
        this.unlicensedDialogDescription = unlicensedDialogDescription;
    }

    public PiracyChecker setCallback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final PiracyCheckerError refusal = LicenseServer.check(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A checker ended by b() before the answer arrives reports nothing.
                if (callback != null) callback.doNotAllow(refusal, null);
            }
        });
    }

    /**
     * Ends the check (the library's destroy): no answer reaches the callback afterwards.
     */
    public void b() {
        callback = null;
    }

    /**
     * Stand-in for the licence server: it licenses no package.
     */
    static final class LicenseServer {
        static PiracyCheckerError check(String packageName) {
            return PiracyCheckerError.NOT_LICENSED;
        }
    }
}
