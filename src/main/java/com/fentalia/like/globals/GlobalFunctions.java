/*
 * Static helpers shared across activities: launching activities, showing and hiding the soft
 * keyboard, a loading dialog that cannot be cancelled, toasts, and error-level logging with
 * fallbacks for empty input. It also enables activity tracking in the crash-screen library. The
 * last group reads and writes two settings in the private preferences file "like". Each setter and
 * getter pair uses the same file and key, so a getter returns what its setter last wrote. toaster
 * reports its own failures through logger.
 */
package com.fentalia.like.globals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Keep;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.fentalia.like.R;

import me.drakeet.support.toast.ToastCompat;

@Keep
public class GlobalFunctions {

    public static void startActivity(Context context, Class<?> loadClass, Bundle extras) {
        context.startActivity(new Intent(context, loadClass).putExtras(extras));
    }

    public static void startActivity(Context context, Class<?> loadClass) {
        context.startActivity(new Intent(context, loadClass));
    }


    public static void hideKeyboardEditText(Context context, EditText editText) {
        // The EditText's window token identifies the window, so the view must be attached for the
        // keyboard to be hidden. Flag 0 hides the keyboard however it was opened.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboardEditText(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static AlertDialog createLoadingAlertDialog(Activity activity) {
        // The view is inflated with a null parent, so no parent layout params apply to the root of
        // dialogue_loading.
        View loadingView = activity.getLayoutInflater().inflate(R.layout.dialogue_loading, null);
        // The dialog is returned unshown. Neither Back nor a touch outside closes it, so the
        // caller must show it and then dismiss it when loading ends.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(loadingView)
                .setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    public static void toaster(Activity activity, String message) {
        // A null or empty message is replaced by placeholder text, which begins with a space. For
        // example, toaster(a, null) shows " tried to say something but couldn't".
        if (message == null || message.isEmpty()) {
            message = " tried to say something but couldn't";
        }
        // Any exception raised while creating or showing the toast is logged instead of thrown.
        try {
            ToastCompat.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            logger("Toast", e.getLocalizedMessage());
        }
    }

    /**
     * Every message goes to Log.e, whatever its severity. For example, logger("", null) logs under
     * "empty tag" the text "empty tag tried to say something but couldn't".
     */
    public static void logger(String tag, String what) {
        String logTag;
        if (tag == null || tag.isEmpty()) {
            logTag = "empty tag";
        }
        else logTag = tag;
        if (what == null || what.isEmpty()) what = logTag + " tried to say something but couldn't";
        Log.e(logTag, what);
    }

    /**
     * Replaces the crash handler's config with a copy in which only trackActivities differs (set
     * to true). The previous object is left unmodified.
     */
    public static void crashHandle() {
        CaocConfig.Builder.create().trackActivities(true).apply();
    }

    public static void setPlayValue(Activity activity, boolean playValue) {
        // This uses the same private file and key as getPlayValue.
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        final SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.putBoolean("PLAY_VIDEO", playValue);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getPlayValue already sees the new value.
        sharedPrefsEditor.apply();
    }

    public static boolean getPlayValue(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return preferences.getBoolean("PLAY_VIDEO", false);
    }

    /**
     * thumbnailValue is unboxed by putFloat, so a null argument throws NullPointerException.
     */
    public static void setThumbnailValue(Activity activity, Float thumbnailValue) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        final SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.putFloat("THUMBNAIL", thumbnailValue);
        sharedPrefsEditor.apply();
    }

    public static float getThumbnailValue(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        // Returns 0 when the key has never been written.
        return preferences.getFloat("THUMBNAIL", 0);
    }
}
