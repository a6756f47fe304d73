/*
 * Receives Firebase data messages and turns those that carry a title, a subject and a payload into
 * a system notification. onMessageReceived pulls the fields out and hands them to
 * showNotification. That method reads its settings from the shared NotificationConfig instance,
 * creates two channels on Android O and later, and attaches a view intent that carries the payload
 * under NotificationSDKClient.VASCO_NOTIFICATION_PAYLOAD. Tapping the notification starts the
 * activity that handles the configured MIME type, where
 * NotificationSDKClient.parseVASCONotification can read the payload back. Configuration errors are
 * logged and the message is dropped.
 */
package com.cyvevex.digipass.sdk.utils.notification.client;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvevex.digipass.sdk.utils.notification.client.constants.NotificationSDKClientErrorCodes;
import com.cyvevex.digipass.sdk.utils.notification.client.exceptions.NotificationSDKClientException;
import com.cyvevex.digipass.sdk.utils.notification.obfuscated.NotificationConfig;

import java.util.Map;
import java.util.UUID;

/**
 * The type Notification intent service.
 */
public class NotificationIntentService extends FirebaseMessagingService {

    /**
     * Log tag used only when building or posting a notification fails.
     */
    public static final String TAG = "com.cyvevex.digipass.sdk.utils.notification.client.NotificationIntentService";

    public static final String TAG_TITLE = "title";

    public static final String TAG_SUBJECT = "subject";

    /**
     * Data key whose value is copied as-is into the notification intent's payload extra.
     */
    public static final String TAG_CONTENT = "vascoPayload";

    public static final String TAG_HEADS_UP = "headsUp";

    public NotificationIntentService() {
        super();
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();

        final String title = data.get(TAG_TITLE);
        final String subject = data.get(TAG_SUBJECT);
        final String payload = data.get(TAG_CONTENT);
        // Only the exact string "1" turns heads-up on. A missing key or any other value, for
        // example "true", selects the default priority and channel.
        final boolean showHeadsUp = "1".equals(data.get(TAG_HEADS_UP));

        // A message missing any of the three keys is ignored silently: nothing is shown and
        // nothing is logged.
        if (title != null && subject != null && payload != null) {
            showNotification(getBaseContext(), title, subject, payload, getPackageName(), showHeadsUp);
        }

    }


    /**
     * On API 21 and later, returns the Lollipop icon when one is configured (a non-zero id).
     * Otherwise it returns the base icon, which the NotificationConfig constructor only accepts
     * once resolved to a drawable.
     */
    private int getSmallIconResId(Context context) throws NotificationSDKClientException {
        int iconResId = NotificationConfig.getInstance(context).getIconResId();
        int lollipopIconResId = NotificationConfig.getInstance(context).getLollipopIconResId();

        final boolean isLollipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (isLollipopOrAbove && lollipopIconResId != 0) {
            return lollipopIconResId;
        }

        return iconResId;
    }


    /**
     * Creates the channel only when none exists with this id, so the name, description and
     * importance set at first creation stay in place even if the properties change later.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channelId, int importance) throws NotificationSDKClientException {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

        if (channel == null) {
            final String channelName = NotificationConfig.getInstance(context).getChannelName();
            channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(NotificationConfig.getInstance(context).getChannelDescription());
            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Any NotificationConfig failure, including one raised during the icon or channel lookups,
     * aborts the whole notification before notify is reached.
     */
    private void showNotification(Context context, String title, String subject, String payload, String packageName, boolean showHeadsUp) {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final String mimeType = NotificationConfig.getInstance(context).getMimeType();
            // A random id made by narrowing the UUID's high 64 bits to their low 32 bits. Each
            // message therefore gets its own notification and its own PendingIntent request code
            // instead of replacing an earlier one.
            final int notificationId = (int) UUID.randomUUID().getMostSignificantBits();
            NotificationCompat.Builder notificationBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channel ids come from the package name, so for package p.q they are "p.q" and
                // "p.q.high". Both channels are ensured on every message, so the heads-up flag can
                // pick either one.
                String defaultChannelId = packageName;
                String highPriorityChannelId = defaultChannelId + ".high";
                createNotificationChannel(context, defaultChannelId, NotificationManager.IMPORTANCE_DEFAULT);
                createNotificationChannel(context, highPriorityChannelId, NotificationManager.IMPORTANCE_HIGH);

                String selectedChannelId = showHeadsUp ? highPriorityChannelId : defaultChannelId;
                notificationBuilder = new NotificationCompat.Builder(context, selectedChannelId);
            } else {
                // Before O there are no channels, so only the priority set below separates
                // heads-up messages from default ones.
                notificationBuilder = new NotificationCompat.Builder(context);
            }

            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            if (showHeadsUp) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            } else {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
            // The color is 0 when no Lollipop background color is configured, because
            // NotificationConfig then leaves that field at its default.
            notificationBuilder.setSmallIcon(getSmallIconResId(context))
                    .setContentTitle(title)
                    .setSound(alarmSound)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(subject))
                    .setContentText(subject)
                    .setColor(NotificationConfig.getInstance(context).getLollipopIconColor())
                    .setAutoCancel(true);

            // An implicit view intent: no component is set, so Android picks the target by action
            // and by the configured MIME type.
            Intent intent = new Intent();
            intent.setType(mimeType);
            intent.putExtra(NotificationSDKClient.VASCO_NOTIFICATION_PAYLOAD, payload);
            intent.setAction(android.content.Intent.ACTION_VIEW);

            // Using notificationId as the request code keeps each PendingIntent distinct, so
            // FLAG_UPDATE_CURRENT cannot overwrite the payload of an older notification that is
            // still shown.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentIntent(contentIntent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (NotificationSDKClientException e) {
            // The error is only logged; the incoming message is not retried or queued.
            Log.e(TAG, "Unable to show notification", e);
            if (e.getErrorCode() == NotificationSDKClientErrorCodes.INTERNAL_ERROR) {
                e.getCause();
            }
        }

    }

}
