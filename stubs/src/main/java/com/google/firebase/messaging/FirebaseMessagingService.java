/*
 * Stand-in for firebase-messaging's service (not served). Push delivery is not rebuilt: nothing
 * receives messages from FCM, so the callbacks run only when a message is handed in (as FCM
 * would), e.g. from a test.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
