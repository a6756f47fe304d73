/*
 * Posts a notification when a PDF download ends, with a success or failure title.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.OpenPDFActivity;

public class NotificationUtil {
    private static final String PDF_DOWNLOAD_CHANNEL_ID = "pdf_download";

    /**
     * On success it also opens the PDF at once and makes the notification reopen it when tapped;
     * on failure only the title is set and filePath is unused.
     */
    public void notificationPDFDownloadShow(Context context, String filePath,boolean downloadStatus) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, PDF_DOWNLOAD_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_docs_dark)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true);

        if (downloadStatus) {
            mBuilder.setContentTitle(context.getString(R.string.mb2_ao_lbl_downloadSuccessTitle));
            Intent intent = new Intent(context, OpenPDFActivity.class);
            // CLEAR_TOP reuses an OpenPDFActivity already in the task, finishing activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pdf_path", filePath);
            PendingIntent openFileLocation =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentIntent(openFileLocation);

            Intent intentOpenPDF = new Intent(context, OpenPDFActivity.class)
                            .putExtra("pdf_path", filePath);
            context.startActivity(intentOpenPDF);
        } else {
            mBuilder.setContentTitle(context.getString(R.string.mb2_ao_lbl_downloadFailTitle));
        }
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 (API 26); re-creating one with the same ID leaves the
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyMgr.createNotificationChannel(new NotificationChannel(PDF_DOWNLOAD_CHANNEL_ID,
                    "Downloads", NotificationManager.IMPORTANCE_HIGH));
        }

        // Fixed ID 0, so each new download notification replaces the previous one.
        mNotifyMgr.notify(0, mBuilder.build());


    }
}
