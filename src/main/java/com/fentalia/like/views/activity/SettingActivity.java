/*
 * Shows a settings screen with the app version, a contact address, the cache size, a clear-cache
 * button and a logout menu item. onCreate fills in the texts and gives the clear button a listener
 * that receives this activity. It also starts the license check through d_2.check. deleteRecursive
 * and getCacheSize are public helpers for working with the cache. Logging out sets the stored
 * "login" flag to false and opens the login screen.
 */
package com.fentalia.like.views.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;

import app.like.ui.SettingCacheClickListener;
import app.like.core.ui.activity.SettingLicenseListener;
import app.like.core.ui.activity.SettingPiracyCallback;

import java.io.File;

public class SettingActivity extends AppCompatActivity {
    public TextView cacheSizeText, emailText, titleText;
    public Button clearCacheButton;
    public Toolbar toolbar;
    public PiracyChecker piracyChecker;

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory, so every child must
     * go before its parent. The first child that fails stops the walk and returns false, leaving
     * the remaining entries in place. A null argument, or a path that is neither a file nor a
     * directory (for example one that does not exist), also returns false.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Adds up File.length of the entries directly inside the cache directory; files inside
     * subdirectories are not visited.
     */
    public long getCacheSize() {
        long size = 0;
        File[] cacheFiles = getCacheDir().listFiles();
        for (File file : cacheFiles) {
            size += file.length();
        }
        return size;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        GlobalFunctions.crashHandle();
        toolbar = findViewById(R.id.toolbar);
        cacheSizeText = findViewById(R.id.txtCachedSize);
        emailText = findViewById(R.id.email);
        titleText = findViewById(R.id.tv_title);
        // The size is shown in whole kilobytes using integer division, so 1500 bytes appears as
        // "Cache: 1 KB".
        cacheSizeText.setText("Cache: " + getCacheSize() / 1024 + " KB");
        TextView versionTextView = findViewById(R.id.textView_version);
        // If the package lookup fails, the stack trace is printed and the version view keeps the
        // text it has in the layout.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTextView.setText("Version " + versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.item_setting));
        titleText.setText("Cuenta");
        emailText.setText("support@mail.example");
        clearCacheButton = findViewById(R.id.btnClearCached);
        clearCacheButton.setOnClickListener(new SettingCacheClickListener(this));

        // The key string goes to the piracy callback, and that callback goes into the listener
        // passed to d_2.check, so each object must be built before the next.
        String encryptedBase64Key =
                getResources().getString(R.string.download_valid);

        SettingPiracyCallback piracyCallback =
                new SettingPiracyCallback(
                        this,
                        this,
                        encryptedBase64Key);

        SettingLicenseListener callback =
                new SettingLicenseListener(
                        this,
                        this,
                        piracyCallback);

        d_2.check(
                this,
                callback,
                false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_item_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This class never assigns piracyChecker, so b() runs only when another object has set the
        // field.
        if (piracyChecker != null) {
            piracyChecker.b();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Logout writes login=false to the same "like" preferences that the splash screen
            // reads, then starts the login screen. apply writes to disk in the background, but the
            // in-memory value changes at once, so the new screen already sees false.
            case R.id.btn_logout:
                SharedPreferences sharedPreferences = getSharedPreferences("like", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("login", false);
                editor.apply();
                GlobalFunctions.startActivity(this, LoginActivity.class);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
