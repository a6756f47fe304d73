/*
 * Turns a push registration token into one hex string made of a fixed header and the token itself.
 * The header holds a format version, a platform type, a notification API version and a reserved
 * byte, followed by an identifier-type byte, a four-digit byte length and the hex of the token's
 * UTF-8 bytes. Callers set the token with setIdentifier before calling encode, as
 * NotificationSDKClient does with the Firebase token.
 */
package com.cyvevex.digipass.sdk.utils.notification.client;

import com.cyvevex.digipass.sdk.utils.notification.client.constants.NotificationSDKClientErrorCodes;
import com.cyvevex.digipass.sdk.utils.notification.client.exceptions.NotificationSDKClientException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import java.io.UnsupportedEncodingException;

/**
 * The Notification identifier.
 */
public class NotificationIdentifier {

    /**
     * The Identifier.
     */
    protected String identifier = null;
    /**
     * The Type code.
     */
    protected int typeCode = 0;

    /**
     * Instantiates a new Notification identifier.
     */
    protected NotificationIdentifier() {
    }

    /**
     * Encode identifier.
     *
     * @return String identifier.
     * @throws NotificationSDKClientException the  notification sdk client exception
     */
    public String encode() throws NotificationSDKClientException {
        // A null or empty identifier is rejected before any output is built, so encode never
        // returns a header on its own.
        if (UtilitiesSDK.isNullOrEmpty(identifier)) {
            throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.VASCO_NOTIFICATION_IDENTIFIER_INVALID);
        }

        StringBuilder b = new StringBuilder();

        byte formatVersion = 1;

        b.append(String.format("%02X", formatVersion));

        byte platformType = 0;
        short notificationApiVersion = 1;
        byte reserved = 1;

        // Every header value is fixed: "01", then "00", "0001" and "01", giving "0100000101" for
        // any token.
        b.append(String.format("%02X%04X%02X", platformType, notificationApiVersion, reserved));

        byte identifierType = 2;
        byte[] identifierBytes;
        try {
            identifierBytes = identifier.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.INTERNAL_ERROR, e);
        }

        int identifierLength = identifierBytes.length;
        String encodedIdentifier = UtilitiesSDK.bytesToHexa(identifierBytes);

        b.append(String.format("%02X%04X", identifierType, identifierLength)).append(encodedIdentifier);

        return b.toString();
    }

    /**
     * Sets identifier.
     *
     * @param identifier the identifier
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


}
