/*
 * Public entry point for push registration and for reading the notifications that
 * NotificationIntentService creates. registerNotificationService runs its synchronous checks in a
 * fixed order, then asks Firebase for the instance token. It reports an encoded
 * NotificationIdentifier, or an error code, through the listener. parseVASCONotification and
 * isVASCONotification read the payload extra that NotificationIntentService stores under
 * VASCO_NOTIFICATION_PAYLOAD. Failures reach callers as NotificationSDKClientException instances
 * carrying one of the NotificationSDKClientErrorCodes.
 */
package com.cyvevex.digipass.sdk.utils.notification.client;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cyvevex.digipass.sdk.utils.notification.client.constants.NotificationSDKClientErrorCodes;
import com.cyvevex.digipass.sdk.utils.notification.client.exceptions.NotificationSDKClientException;
import com.cyvevex.digipass.sdk.utils.notification.obfuscated.NotificationConfig;

/**
 * The Notification SDK Client.
 */
public class NotificationSDKClient {

    /**
     * The constant VERSION.
     */
    public static final String VERSION = "4.20.2";

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available. With no active network,
        // getActiveNetworkInfo returns null and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        // Only ConnectionResult.SUCCESS passes; any other status counts as unavailable.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }


    /**
     * Register notification service retrieving notification identifier.
     *
     * @param context  the context
     * @param listener the listener
     */
    public static void registerNotificationService(final Context context, final NotificationSDKClientListener listener) {

        // The listener receives only the first failing check, because each check returns at once.
        // Every path calls the listener, so it must not be null.
        if (context == null) {
            listener.onException(new NotificationSDKClientException(NotificationSDKClientErrorCodes.CONTEXT_NULL));
            return;
        }

        if (!isNetworkAvailable(context)) {
            listener.onException(new NotificationSDKClientException(NotificationSDKClientErrorCodes.NETWORK_NOT_AVAILABLE));
            return;
        }

        // Loading the configuration here also caches the NotificationConfig instance that
        // NotificationIntentService reuses later. On failure nothing is cached, so the next call
        // reads the properties file again.
        if (!NotificationConfig.isConfigAvailable(context)) {
            listener.onException(new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR));
            return;
        }

        if (!isPlayServicesAvailable(context)) {
            listener.onException(new NotificationSDKClientException(NotificationSDKClientErrorCodes.GOOGLEPLAYSERVICES_NOT_AVAILABLE));
            return;
        }

        // The token request is asynchronous: this method returns before the listener hears of
        // success or of any Firebase failure.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {

                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    // The task's own exception is not passed on; the listener sees only
                    // FCM_GET_INSTANCE_ERROR.
                    if (!task.isSuccessful()) {
                        listener.onException(new NotificationSDKClientException(NotificationSDKClientErrorCodes.FCM_GET_INSTANCE_ERROR));
                        return;
                    }

                    String token;
                    // A successful task with a null result surfaces here as a NullPointerException
                    // and is reported as FCM_GENERATE_TOKEN_ERROR.
                    try {
                        // Get the action result (Firebase Token ID)
                        token = task.getResult().getToken();
                    } catch (NullPointerException e) {
                        listener.onException(new NotificationSDKClientException(NotificationSDKClientErrorCodes.FCM_GENERATE_TOKEN_ERROR));
                        return;
                    }

                    NotificationIdentifier notificationIdentifier = new NotificationIdentifier();

                    notificationIdentifier.setIdentifier(token);

                    try {
                        // encode throws VASCO_NOTIFICATION_IDENTIFIER_INVALID for a null or empty
                        // token. That code is passed on in a new exception that carries the code
                        // alone.
                        listener.onRegistrationSuccess(notificationIdentifier.encode());
                    } catch (NotificationSDKClientException e) {
                        listener.onException(new NotificationSDKClientException(e.getErrorCode()));
                    }

                }
        });

    }

    /**
     * Intent extra key that NotificationIntentService writes the payload under and that
     * parseVASCONotification reads back.
     */
    static final String VASCO_NOTIFICATION_PAYLOAD = "com.cyvevex.digipass.sdk.utils.notification.VASCO_PAYLOAD";

    /**
     * Parse Vasco notification retrieving his attached VASCO payload.
     *
     * @param intent the intent
     * @return the VASCO payload
     * @throws NotificationSDKClientException the parser notification sdk client exception
     */
    public static String parseVASCONotification(Intent intent) throws NotificationSDKClientException {
        if (intent == null) {
            throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.NOTIFICATION_NULL);
        }

        String vascoPayload = intent.getStringExtra(VASCO_NOTIFICATION_PAYLOAD);

        // A null intent and an intent without this string extra fail with different codes,
        // NOTIFICATION_NULL and NOTIFICATION_INVALID. An empty string payload is accepted and
        // returned.
        if (vascoPayload == null) {
            throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.NOTIFICATION_INVALID);
        }

        return vascoPayload;
    }

    /**
     * Check if the the notification is a Vasco notification.
     *
     * @param intent the intent
     * @return boolean
     * @throws NotificationSDKClientException the  notification sdk client exception
     */
    public static boolean isVASCONotification(Intent intent) throws NotificationSDKClientException {
        // NOTIFICATION_NULL and NOTIFICATION_INVALID both map to false. Any other exception raised
        // while reading the extra is wrapped as INTERNAL_ERROR and thrown.
        try {
            parseVASCONotification(intent);
            return true;
        } catch (NotificationSDKClientException e) {
            return false;
        } catch (Exception e) {
            throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.INTERNAL_ERROR, e);
        }
    }

    /**
     * The interface Notification SDK client listener.
     */
    public interface NotificationSDKClientListener {

        /**
         * Called on exception.
         *
         * @param exception the exception
         */
        void onException(NotificationSDKClientException exception);

        /**
         * Called on registration event.
         *
         * @param vascoIdentifier the vasco identifier
         */
        void onRegistrationSuccess(String vascoIdentifier);

    }

}
