/*
 * Stand-in for the secure messaging SDK's transaction request (part of the renamed DIGIPASS SDK,
 * not served): what the decrypted secure channel body asks the token to sign.
 */
package com.cyvevex.message.model;

public class TransactionRequest {
    private final TransactionChallenge challenge;

    public TransactionRequest(TransactionChallenge challenge) {
        this.challenge = challenge;
    }

    public TransactionChallenge getChallenge() {
        return challenge;
    }
}
