/*
 * Stand-in for the DIGIPASS SDK's parsed secure channel message (the renamed SDK is not served).
 * Wire form (hex): version 1 | type | serial number (10 ASCII) | nonce (16) | body length (2) |
 * body | MAC (16 bytes of HMAC-SHA256 over everything before it, keyed with the licence key of
 * the static vector). Types: 1 licence activation, 2 instance activation (body: the token secret,
 * encrypted), 3 transaction request (body: encrypted text). DigipassSDK reads and checks it.
 */
package com.cyvevex.digipass.sdk.models;

public class SecureChannelMessage {
    final int type;
    final String serialNumber;
    final byte[] nonce;
    final byte[] body;
    /** the bytes covered by the MAC, and the MAC itself */
    final byte[] signedPart;
    final byte[] mac;

    public SecureChannelMessage(int type, String serialNumber, byte[] nonce, byte[] body, byte[] signedPart, byte[] mac) {
        this.type = type;
        this.serialNumber = serialNumber;
        this.nonce = nonce;
        this.body = body;
        this.signedPart = signedPart;
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getSignedPart() {
        return signedPart;
    }

    public byte[] getMac() {
        return mac;
    }
}
