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

import c.a.a.c_2;
import c.a.a.f.a_2;

import com.fentalia.like.R;

import i.a.a.a.b_2;

/**
 * Static helpers for navigation, keyboard, dialogs, toasts, logging and the "like" preferences
 * file.
 */
@Keep
public class GlobalFunctions {

    public static void startActivity(Context context, Class<?> loadClass, Bundle bndlAnimation) {
        context.startActivity(new Intent(context, loadClass).putExtras(bndlAnimation));
    }

    /**
     * No NEW_TASK flag is added, so context should be an Activity; other contexts cannot start an
     * activity this way.
     */
    public static void startActivity(Context context, Class<?> loadClass) {
        context.startActivity(new Intent(context, loadClass));
    }


    public static void hideKeyboardEditText(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboardEditText(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 1 is InputMethodManager.SHOW_IMPLICIT, meaning the user did not explicitly ask for the
        // keyboard.
        imm.showSoftInput(editText, 1);
    }

    /**
     * The dialog is returned unshown. Back and outside touches cannot dismiss it, so the caller
     * must dismiss it.
     */
    public static AlertDialog createLoadingAlertDialog(Activity activity) {
        View view_pop_up_loading = activity.getLayoutInflater().inflate(R.layout.dialogue_loading, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view_pop_up_loading)
                .setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Null or empty text is replaced by a fallback. Any exception while styling or showing the
     * toast is logged, not thrown.
     */
    public static void toaster(Activity activity, String forShort) {
        if (forShort == null || forShort.isEmpty()) {
            forShort = " tried to say something but couldn't";
        }
        try {
            int inStyle = b_2.a;
            Toast toast = Toast.makeText(activity, forShort, Toast.LENGTH_SHORT);
            b_2.a(toast.getView(), new i.a.a.a.a_2(activity, toast));
            new b_2(activity, toast).b.show();
        } catch (Exception e) {
            logger("Toast", e.getLocalizedMessage());
        }
    }

    /**
     * Always logs at error level. For example, logger(null, "") logs "empty tag tried to say
     * something but couldn't" under the tag "empty tag".
     */
    public static void logger(String tag, String what) {
        String forShort;
        if (tag == null || tag.isEmpty()) {
            forShort = "empty tag";
        }
        else forShort = tag;
        if (what == null || what.isEmpty()) what = forShort + " tried to say something but couldn't";
        Log.e(forShort, what);
    }

    /**
     * Replaces c_2.b with a field-by-field copy in which only j differs (set to true). The
     * previous object is left unmodified.
     */
    public static void crashHandle() {
        a_2 tempCAO = c_2.b;
        a_2 tempOA = new a_2();
        tempOA.e = tempCAO.e;
        tempOA.f = tempCAO.f;
        tempOA.g = tempCAO.g;
        tempOA.h = tempCAO.h;
        tempOA.i = tempCAO.i;
        tempOA.j = tempCAO.j;
        tempOA.k = tempCAO.k;
        tempOA.l = tempCAO.l;
        tempOA.m = tempCAO.m;
        tempOA.n = tempCAO.n;
        tempOA.o = tempCAO.o;
        tempOA.j = true;
        c_2.b = tempOA;
    }

    /**
     * apply() writes asynchronously, but reads in the same process see the new value at once.
     */
    public static void setPlayValue(Activity activity, boolean playValue) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        final SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.putBoolean("PLAY_VIDEO", playValue);
        sharedPrefsEditor.apply();
    }

    public static boolean getPlayValue(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        return preferences.getBoolean("PLAY_VIDEO", false);
    }

    /**
     * thumbnailValue must be non-null; it is unboxed for putFloat.
     */
    public static void setThumbnailValue(Activity activity, Float thumbnailValue) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        final SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        sharedPrefsEditor.putFloat("THUMBNAIL", thumbnailValue);
        sharedPrefsEditor.apply();
    }

    public static float getThumbnailValue(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("like", Context.MODE_PRIVATE);
        // Returns 0 until a value has been stored.
        return preferences.getFloat("THUMBNAIL", 0);
    }
}
