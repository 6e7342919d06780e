/*
 * Runs the login screen. onCreate turns three phrases in the conditions text into clickable,
 * colored spans, starts a license check and initializes the interstitial ad SDK. The login button
 * checks the entered email and password. On success it stores login=true in the "like" preferences
 * and hands a loading dialog to LoginAdListener before loading the interstitial ad. The second
 * button opens an external chat channel. interstitialAd is never assigned in this class, so
 * another component must set it before the login button succeeds.
 */
package com.fentalia.like.views.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;

import app.movie.data.InterstitialAdManager;
import app.like.ui.LoginAdListener;
import app.like.ui.LoginAdsInitListener;
import app.like.ui.LoginCookieSpan;
import app.like.ui.LoginLicenseListener;
import app.like.ui.LoginPiracyCallback;
import app.like.ui.LoginPrivacySpan;
import app.like.ui.LoginTermsSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText userNameField, passwordField;
    public TextView conditionalText;
    /**
     * Start offsets of the three phrases inside the conditions text; an offset stays 0 if its
     * phrase is not found.
     */
    public int termsStart;
    public int cookiesStart;
    public int privacyStart;
    public SpannableString contentText;
    public PiracyChecker piracyChecker;
    public InterstitialAdManager interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GlobalFunctions.crashHandle();
        setContentView(R.layout.activity_screen_login);

        String content = getResources().getString(R.string.contentLogin);
        String privacyPolicy = "Politica de privacidad";
        String termsAndConditions = "Terminos y condiciones";
        String cookiesPolicy = "Politicas de cookies";

        // Tests every position, so when a phrase occurs more than once the last occurrence wins.
        // For "Acepto Terminos y condiciones", termsStart becomes 7.
        for (int i = 0; i < content.length(); i++) {
            if (content.substring(i).startsWith(termsAndConditions)) {
                termsStart = i;
            }
            if (content.substring(i).startsWith(privacyPolicy)) {
                privacyStart = i;
            }
            if (content.substring(i).startsWith(cookiesPolicy)) {
                cookiesStart = i;
            }
        }

        /// TextConditional
        contentText = new SpannableString(content);

        final LoginTermsSpan termsSpan = new LoginTermsSpan(this);

        final LoginCookieSpan cookieSpan = new LoginCookieSpan(this);

        final LoginPrivacySpan privacySpan = new LoginPrivacySpan(this);

        // Each phrase gets a click span and a color span over the same range. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span. A range running past the end of the
        // text would make setSpan throw.
        contentText.setSpan(termsSpan, termsStart, termsStart + termsAndConditions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setSpan(cookieSpan, cookiesStart, cookiesStart + cookiesPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setSpan(privacySpan, privacyStart, privacyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same light blue, rgb(135, 207, 235), marks all three link ranges.
        contentText.setSpan(new ForegroundColorSpan(Color.rgb(135, 207, 235)), termsStart, termsStart + termsAndConditions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setSpan(new ForegroundColorSpan(Color.rgb(135, 207, 235)), cookiesStart, cookiesStart + cookiesPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setSpan(new ForegroundColorSpan(Color.rgb(135, 207, 235)), privacyStart, privacyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        conditionalText = findViewById(R.id.txt_conditional);
        conditionalText.setText(contentText);
        //End TextConditional

        String version = getResources().getString(R.string.download_valid);
        LoginPiracyCallback loginValid = new LoginPiracyCallback(this, this, version);
        d_2.check(this, new LoginLicenseListener(this, this, loginValid), false);

        InterstitialAdManager.initSdk(this, new LoginAdsInitListener(this));

        userNameField = findViewById(R.id.tv_userName);
        passwordField = findViewById(R.id.tv_passWord);

        TextView loginButton = findViewById(R.id.btn_login);
        TextView channelButton = findViewById(R.id.btn_getfb);
        // This is the same view as conditionalText, found again by id.
        TextView textConditional = findViewById(R.id.txt_conditional);

        loginButton.setOnClickListener(this);
        channelButton.setOnClickListener(this);

        // Make the links in the conditions text clickable
        if (textConditional != null) {
            textConditional.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (piracyChecker != null) {
            piracyChecker.b();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Simple login validation

                // Get UserName and password from Edit text
                String userName = userNameField.getText().toString();
                String password = passwordField.getText().toString();
                // The email is checked before the password, so only one message shows when both
                // fields are empty.
                if (TextUtils.isEmpty(userName)) {
                    GlobalFunctions.toaster(this, "Introducir de correo electrónico!");
                } else if (TextUtils.isEmpty(password)) {
                    GlobalFunctions.toaster(this, "Introducir la contraseña!");
                } else {

                    Pattern pattern = Pattern.compile("^like(\\d+|)@like\\.com$");
                    Matcher matcher = pattern.matcher(userName);
                    // Both checks must pass: the pattern has to match and the password has to
                    // equal the fixed literal.
                    if (matcher.find() && password.equals("123456")) {
                        SharedPreferences preferences = getSharedPreferences("like", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("login", true);
                        // apply writes the flag in the background without blocking the click
                        // handler.
                        editor.apply();
                        final AlertDialog dialog = GlobalFunctions.createLoadingAlertDialog(LoginActivity.this);
                        // The listener is attached before loadAd, so it is in place for every ad
                        // event, and it receives the loading dialog.
                        interstitialAd.adListener = new LoginAdListener(this, dialog);
                        interstitialAd.loadAd();
                    } else {
                        GlobalFunctions.toaster(this, "Fail");
                    }
                }

                break;
            case R.id.btn_getfb:
                // Open the chat channel
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/channel"));
                // ACTION_VIEW lets the system choose the handling app; startActivity throws
                // ActivityNotFoundException if no app handles the link.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        // Only delegates to the superclass; no extra pause handling here.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
