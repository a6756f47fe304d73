package com.brivevex.onemobileapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.SplashScreenActivity;

/**
 * The alarm set when a video KYC call is booked: reminds the user of the call (15 minutes
 * before it), and opens the app when tapped.
 */
public class Notification extends BroadcastReceiver {
    private static final String CHANNEL_ID = "com.brivevex.onemobileapp.ONEMOBILEPUSH";

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashScreenActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Channel One", NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_onemobile_launcher)
                .setContentTitle(context.getString(R.string.one_mobile_vkyc_scheduler_success_title))
                .setContentText(context.getString(R.string.one_mobile_vkyc_scheduler_success_subtitle2))
                .setAutoCancel(true)
                .setContentIntent(open);
        notificationManager.notify(10000, builder.build());
    }
}
