/*
 * Receives FCM pushes, turns each into a ResponseRemoteData and posts it as a high-priority
 * notification that opens NotificationReceiverActivity when tapped. Marketing Cloud pushes and
 * other pushes use separate parsers but end in the same title, body and meta fields. Pushes with
 * an empty payload, AppsFlyer uninstall-tracking pushes, and pushes whose title and body are both
 * empty produce no notification. New FCM tokens go to AppsFlyer and into AppConfig.
 */
package com.brivevex.byon.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brivevex.byon.core.model.remote.push_notification.Meta
import com.brivevex.byon.core.model.remote.push_notification.ResponseMarketingCloud
import com.brivevex.byon.core.model.remote.push_notification.ResponseRemoteData
import com.brivevex.byon.receiver.NotificationReceiverActivity
import com.brivevex.onemobileapp.R
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import config.AppConfig
import java.security.SecureRandom

/**
 * FCM
 */
class OneFirebaseManager : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data

        // AppsFlyer uninstall-tracking pushes are not shown
        if (data.isNotEmpty() && !data.containsKey("af-uinstall-tracking")) {

            // The Marketing Cloud SDK decides which parser applies; the other branch passes a copy
            // of the payload map to a new ResponseRemoteData.
            val remoteData = when (PushMessageManager.isMarketingCloudPush(message)) {
                true -> ResponseMarketingCloud(data).generateResponseRemoteData()
                false -> ResponseRemoteData().generateResponseRemoteData(data.toMap())
            }

            // The same string is the channel id and, from Android 8, the channel name shown in
            // system settings.
            val NOTIFICATION_CHANNEL_ID = "${getString(R.string.byon_app_name)}${"General Information".trim()}"
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // A missing aps, alert, title or body becomes an empty string, so the check below
            // handles all of these cases the same way.
            val title = remoteData.aps?.alert?.title ?: ""
            val body = remoteData.aps?.alert?.body ?: ""

            // Nothing to show when both title and body are empty
            if (title.isNotEmpty() || body.isNotEmpty()) {

                // One random int is both the notification id and the PendingIntent request code,
                // so each push gets its own notification and PendingIntent instead of updating an
                // earlier one's extras.
                val nm = SecureRandom.getInstance("SHA1PRNG").nextInt()
                val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

                val notificationIntent = Intent(this, NotificationReceiverActivity::class.java)
                // A missing meta becomes an empty Meta, so this extra is always present.
                notificationIntent.putExtra(".keyMeta", remoteData.meta ?: Meta())
                notificationIntent.putExtra(".keyAction", NotificationReceiverActivity.ActionType.NOTHING)
                notificationIntent.putExtra(".keyNotificationId", nm)
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    nm,
                    notificationIntent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // From Android 12 a PendingIntent must state its mutability; older
                        // versions get only the update flag.
                        PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    }
                )

                builder.apply {
                    setSmallIcon(R.drawable.ic_ocbc_white)
                    setColor(ContextCompat.getColor(this@OneFirebaseManager, R.color.red_primary))
                    setContentIntent(pendingIntent)
                    setContentTitle(title)
                    setContentText(body)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setChannelId(NOTIFICATION_CHANNEL_ID)
                    setSound(defaultSoundUri)
                    setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    setShowWhen(true)
                    setAutoCancel(true)
                }

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Channels exist only from Android 8; there the channel's importance and sound
                // apply, and older versions use the builder's priority and sound. Creating a
                // channel whose id already exists keeps the user's settings for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    val notificationChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_ID,
                        NotificationManager.IMPORTANCE_HIGH
                    )

                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()

                    notificationChannel.enableLights(true)
                    notificationChannel.setSound(defaultSoundUri, audioAttributes)

                    notificationChannel.enableVibration(true)

                    notificationManager.createNotificationChannel(notificationChannel)
                }
                notificationManager.notify(nm, builder.build())
            }
        }

    }

    /**
     * Runs when FCM issues a new registration token; AppsFlyer receives it for uninstall tracking,
     * and it is also stored in AppConfig.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        AppConfig.fcmToken = token
    }

}
