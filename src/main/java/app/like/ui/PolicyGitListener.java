/*
 * Starts a piracy check for the policy screen whether a GitListener task fails or completes.
 * Either path creates a checker with d_2.createPiracyChecker and keeps it in
 * PolicyActivity.piracyChecker, replacing any earlier one. It then attaches the stored callback
 * and starts the check.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.PolicyActivity;

import c.a.a.d_2;

public class PolicyGitListener implements GitListener {
    public final PolicyActivity policyActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public PolicyGitListener(PolicyActivity policyActivity, Activity context, PiracyCheckerCallback callback) {
        this.policyActivity = policyActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        String subject = null;
        String body = subject;
        // A failed task passes null for both text arguments, but the check is still started.
        policyActivity.piracyChecker = d_2.createPiracyChecker(context, subject, body);
        // The callback goes on before start so that the result of this run reaches it.
        policyActivity.piracyChecker.setCallback(callback);
        policyActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // The result is cast to String; a non-String, non-null value throws ClassCastException and
        // no checker is built.
        String body = (String) result;
        policyActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        policyActivity.piracyChecker.setCallback(callback);
        policyActivity.piracyChecker.start();
    }
}
