/*
 * Turns each data message that Firebase Cloud Messaging delivers into a system notification, and
 * records each newly issued registration token in the Realtime Database. onMessageReceived reads
 * the "title" and "body" entries of the data map and builds a notification that opens
 * SplashScreenActivity when tapped. On Android O and later it first makes sure the "Like!" channel
 * exists, then posts the notification. onNewToken writes the token as a child key under
 * DeviceTokens. The messaging library calls both methods; app code does not.
 */
package com.fentalia.like;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.Movie;
import com.fentalia.like.views.activity.SplashScreenActivity;

import java.util.Map;

/**
 * Shows each incoming push message as a notification. Also writes each new token under
 * DeviceTokens.
 */
public class NotificationService extends FirebaseMessagingService {
    private Movie movie = new Movie();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> params = remoteMessage.getData();
        // These values come only from the data map, not from a notification payload. A missing key
        // yields null, and the notification is then posted without a title or text.
        String title = params.get("title");
        String body = params.get("body");
        GlobalFunctions.logger("MyFirebaseService", "From: " + remoteMessage.getFrom());
        GlobalFunctions.logger("MyFirebaseService", "Data: " + remoteMessage.getData());

        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK is needed because a service is not an activity context. CLEAR_TOP finishes any
        // activities above an existing SplashScreenActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so the tap action works a
        // single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager;
        // The builder and the channel created below must use the same ID. If no channel with this
        // ID exists, Android O and later do not display the notification.
        String NOTIFICATION_CHANNEL_ID = "Like!";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // Large Icon
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notificationSound);
        // Set the intent that will fire when the user taps the notification
        notificationBuilder.setContentIntent(pendingIntent);
        // Makes the sound, vibrates and even lights the notification if supported on user's device
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setPriority(4);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Setting up Notification channels for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Because the ID is fixed at 0, each new message replaces the notification still on screen
        // instead of adding another.
        notificationManager.notify(0 /* notification id */, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        // Stores "DeviceTokens/<token>" = false
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("DeviceTokens").child(token);
        Boolean value = Boolean.FALSE;
        // setValue is asynchronous and no completion listener is attached, so the outcome of the
        // write is not observed here.
        reference.setValue(value);
    }
}
