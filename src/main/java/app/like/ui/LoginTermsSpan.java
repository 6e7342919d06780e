/*
 * Clickable text span on the login screen that opens PolicyActivity with the boolean extra
 * IS_TERMS set to true; the cookie and privacy spans do the same with their own extra keys.
 */
package app.like.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentalia.like.views.activity.LoginActivity;
import com.fentalia.like.views.activity.PolicyActivity;

public class LoginTermsSpan extends ClickableSpan {

    public final LoginActivity activity;

    public LoginTermsSpan(LoginActivity loginActivity){
        activity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("IS_TERMS", true);
        activity.startActivity(intent);
    }
}
