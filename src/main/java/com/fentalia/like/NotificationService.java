package com.fentalia.like;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import b.i.b.l_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseReference$1;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Utilities$1;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;
import com.google.firebase.database.snapshot.PriorityUtilities;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.Movie;
import com.fentalia.like.views.activity.SplashScreenActivity;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shows each incoming push message as a notification. Also writes the token passed to i under
 * DeviceTokens.
 */
public class NotificationService extends FirebaseMessagingService {
    private Movie movie = new Movie();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> params = remoteMessage.w();
        // A missing "title" or "body" key gives null, which is passed to the builder unchanged.
        String title = params.get("title");
        String body = params.get("body");
        GlobalFunctions.logger("MyFirebaseService", "From: " + remoteMessage.e.getString("from"));
        GlobalFunctions.logger("MyFirebaseService", "Data: " + remoteMessage.w());

        Intent intent = new Intent(this, SplashScreenActivity.class);
        // CLEAR_TOP drops any activities above an existing splash screen. NEW_TASK lets the launch
        // come from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and FLAG_ONE_SHOT mean this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager assert_notificationManager;
        // This id must match the channel created below, or on Android O and later the notification
        // has no channel to post to.
        String NOTIFICATION_CHANNEL_ID = "Like!";
        l_2 notificationBuilder = new l_2(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.s.icon = R.mipmap.ic_launcher;
        // Large Icon
        notificationBuilder.f(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.e(title);
        notificationBuilder.d(body);
        notificationBuilder.c(true);
        notificationBuilder.g(notificationSound);
        // Set the intent that will fire when the user taps the notification
        notificationBuilder.g = pendingIntent;
        // Makes the sound, vibrates and even lights the notification if supported on user's device
        notificationBuilder.s.defaults = -1;
        notificationBuilder.s.flags |= 1; // show lights
        notificationBuilder.j = 4;
        assert_notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Setting up Notification channels for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "Channel human readable title";
            // The importance is fixed when the channel is first created; later values passed here
            // do not change it.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, importance);
            assert_notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        assert_notificationManager.notify(0 /* notification id */, notificationBuilder.a());
    }

    @Override
    public void i(String token) {
        // Stores "DeviceTokens/<token>" = false
        DatabaseReference reference = FirebaseDatabase.a().b("DeviceTokens").c(token);
        // The stored value is always false; the token itself is the key.
        Boolean value = Boolean.FALSE;
        Node priority = PriorityUtilities.b(reference.b, null);
        Path path = reference.b;
        Pattern pathPattern = Validation.a;
        ChildKey lastKey = path.r();
        // Keys beginning with "." are rejected. For example, a token ".abc" throws
        // DatabaseException out of this method.
        if (lastKey != null && lastKey.h.startsWith(".")) {
            throw new DatabaseException("Invalid write location: " + path.toString());
        }
        Path validatedPath = reference.b;
        new ValidationPath(validatedPath).e(value);
        Object plainValue = CustomClassMapper.f(value);
        Validation.c(plainValue);
        Node node = NodeUtilities.b(plainValue, priority);
        char[] characters = Utilities.a;
        // The task of this source is neither returned nor awaited here, so this method does not
        // report whether the write succeeded.
        TaskCompletionSource source = new TaskCompletionSource<>();
        Utilities$1 completionListener = new Utilities$1(source);
        Pair pair = new Pair<>(source.a, completionListener);
        reference.a.x(new DatabaseReference$1(reference, node, pair));
    }
}
