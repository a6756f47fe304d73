package com.cyvevex.digipass.sdk.utils.notification.client.constants;

/**
 * The Notification SDK Client Error Codes.
 */
public class NotificationSDKClientErrorCodes {

    /**
     * The constant INTERNAL_ERROR.
     */
    public final static int INTERNAL_ERROR = -5450;

    /**
     * The constant VASCO_NOTIFICATION_IDENTIFIER_INCORRECT_FORMAT.
     */
    public final static int VASCO_NOTIFICATION_IDENTIFIER_INCORRECT_FORMAT = -5451;

    /**
     * The constant VASCO_NOTIFICATION_IDENTIFIER_NULL.
     */
    public final static int VASCO_NOTIFICATION_IDENTIFIER_NULL = -5452;

    /**
     * The constant VASCO_NOTIFICATION_IDENTIFIER_INVALID.
     */
    public final static int VASCO_NOTIFICATION_IDENTIFIER_INVALID = -5453;

    /**
     * The constant NOTIFICATION_NULL.
     */
    public final static int NOTIFICATION_NULL = -5454;

    /**
     * The constant NOTIFICATION_INVALID.
     */
    public final static int NOTIFICATION_INVALID = -5455;

    /**
     * The constant NETWORK_NOT_AVAILABLE.
     */
    public final static int NETWORK_NOT_AVAILABLE = -5456;

    /**
     * The constant CONTEXT_NULL.
     */
    public static final int CONTEXT_NULL = -5457;

    /**
     * The constant GOOGLEPLAYSERVICES_NOT_AVAILABLE.
     */
    public static final int GOOGLEPLAYSERVICES_NOT_AVAILABLE = -5458;

    /**
     * The constant PROPERTIES_FILE_ERROR.
     */
    public static final int PROPERTIES_FILE_ERROR = -5459;

    /**
     * The constant FCM_GET_INSTANCE_ERROR.
     */
    public static final int FCM_GET_INSTANCE_ERROR = -5460;

    /**
     * The constant FCM_GENERATE_TOKEN_ERROR.
     */
    public static final int FCM_GENERATE_TOKEN_ERROR = -5461;


}
