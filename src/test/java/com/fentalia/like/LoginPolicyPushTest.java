/*
 * Drives the login screen, the policy screen and the push-notification service under Robolectric.
 * Each test checks what its screen leaves behind: toasts, the "login" flag in the "like"
 * preferences, started intents, posted notifications or a database entry. login builds a fresh
 * LoginActivity, and signIn fills both fields and then clicks, so each assertion reads the latest
 * toast or next started activity right after one attempt. policyTitle builds PolicyActivity with
 * at most one boolean extra and returns its header text. The token test reads the value back
 * through the database client and waits for its single-value callback.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.fentalia.like.testing.Loop;
import com.fentalia.like.views.activity.LoginActivity;
import com.fentalia.like.views.activity.MainActivity;
import com.fentalia.like.views.activity.PolicyActivity;
import com.fentalia.like.views.activity.SplashScreenActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Login, policy texts, push messages and tokens. */
@RunWith(RobolectricTestRunner.class)
public class LoginPolicyPushTest {

    /**
     * setup runs create, start and resume, so the views and their click listeners exist before any
     * test touches them.
     */
    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Both fields are set before the click, so the click handler reads both values together; an
     * empty string is passed as is to reach the empty-field checks.
     */
    private void signIn(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.tv_userName)).setText(email);
        ((EditText) activity.findViewById(R.id.tv_passWord)).setText(password);
        // performClick runs the listener on the test thread before returning, so the toast it
        // shows is readable on the next line.
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emptyFieldsAndAWrongPairShowTheirMessagesAndStay() {
        LoginActivity activity = login();
        signIn(activity, "", "123456");
        // The empty email is reported even though the password is filled, so the email is checked
        // before the password.
        assertEquals("Introducir de correo electrónico!", ShadowToast.getTextOfLatestToast());
        signIn(activity, "like7@like.com", "");
        assertEquals("Introducir la contraseña!", ShadowToast.getTextOfLatestToast());
        // The whole address must be the account's, not just hold it.
        signIn(activity, "unlike7@like.com", "123456");
        // A longer address that contains the account's address and an unrelated address both get
        // the same "Fail" toast.
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        signIn(activity, "other@mail.com", "123456");
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        // The flag is read with default false, so this passes whether the key is absent or stored
        // as false; either way, no failed attempt stored a login or started an activity.
        assertFalse(activity.getSharedPreferences("like", Context.MODE_PRIVATE).getBoolean("login", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMatchingPairStoresTheFlagAndOpensMainAfterTheInterstitial() throws Exception {
        LoginActivity activity = login();
        signIn(activity, "like7@like.com", "123456");
        // The flag is written during the click, but MainActivity starts later, so the test waits
        // with peekNextStartedActivity, which leaves the intent in place, before
        // getNextStartedActivity takes it.
        assertTrue(activity.getSharedPreferences("like", Context.MODE_PRIVATE).getBoolean("login", false));
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLegalLinkOpensPolicyWithItsFlagAndTheSecondButtonTheChannel() {
        LoginActivity activity = login();
        TextView text = activity.findViewById(R.id.txt_conditional);
        Spanned spanned = (Spanned) text.getText();
        String content = spanned.toString();
        String[][] links = {{"Terminos y condiciones", "IS_TERMS"}, {"Politica de privacidad", "IS_PRIVACY"},
                {"Politicas de cookies", "IS_COOKIE"}};
        for (String[] link : links) {
            // Each label is found by its text, and only the span over its first character is
            // fetched; the assertion requires exactly one ClickableSpan there.
            int at = content.indexOf(link[0]);
            ClickableSpan[] spans = spanned.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(link[0], 1, spans.length);
            // Calling onClick directly runs the span's action without touch handling; it must
            // start PolicyActivity with that link's boolean extra set to true.
            spans[0].onClick(text);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(link[1], intent.getBooleanExtra(link[1], false));
        }
        // The second button is expected to start an ACTION_VIEW intent for the channel address
        // instead of another screen.
        activity.findViewById(R.id.btn_getfb).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("https://chat.example/channel", channel.getDataString());
    }

    private String policyTitle(String flag) {
        // The extra is added only for a non-null flag, so policyTitle(null) builds the activity
        // with no flag at all.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PolicyActivity.class);
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        String body = ((TextView) activity.findViewById(R.id.textView_policy_full)).getText().toString();
        // The body is empty exactly when no flag was given;
        // policyShowsTheTextItsFlagChoosesAndBlanksWithoutOne then also expects an empty header
        // for null.
        assertEquals(flag == null, body.isEmpty());
        return ((TextView) activity.findViewById(R.id.policy_header)).getText().toString();
    }

    @Test
    public void policyShowsTheTextItsFlagChoosesAndBlanksWithoutOne() {
        assertEquals("Política de cookies", policyTitle("IS_COOKIE"));
        assertEquals("Política de privacidad", policyTitle("IS_PRIVACY"));
        assertEquals("Términos y condiciones de uso", policyTitle("IS_TERMS"));
        assertEquals("", policyTitle(null));
    }

    @Test
    public void aDataMessageBecomesANotificationThatOpensTheSplash() {
        // setupService creates the service, and onMessageReceived is called directly on the test
        // thread with a data-only message that holds title and body.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .addData("title", "Nuevo estreno").addData("body", "Ya disponible").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) reads the notification posted with id 0, so the service must post
        // under that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Like!", notification.getChannelId());
        assertEquals("Nuevo estreno", shadowOf(notification).getContentTitle().toString());
        assertEquals("Ya disponible", shadowOf(notification).getContentText().toString());
        // The pending intent's saved intent names SplashScreenActivity, so tapping the
        // notification opens the splash screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsStoredUnderDeviceTokens() throws Exception {
        // onNewToken is called directly, and the value is read back from the same path,
        // DeviceTokens/token-42.
        Robolectric.setupService(NotificationService.class).onNewToken("token-42");
        // The value arrives in a listener callback, so an AtomicReference carries it to the test
        // thread; null means nothing has been delivered yet.
        AtomicReference<Object> stored = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("DeviceTokens").child("token-42").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                stored.set(dataSnapshot.getValue(Boolean.class));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        Loop.until(() -> stored.get() != null);
        // The entry must hold Boolean FALSE, not merely exist.
        assertEquals(Boolean.FALSE, stored.get());
    }
}
