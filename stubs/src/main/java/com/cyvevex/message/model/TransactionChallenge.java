/*
 * Stand-in for the secure messaging SDK's transaction challenge (part of the renamed DIGIPASS SDK,
 * not served): the challenge in clear text, as the token signs it.
 */
package com.cyvevex.message.model;

public class TransactionChallenge {
    private final String clearText;

    public TransactionChallenge(String clearText) {
        this.clearText = clearText;
    }

    public String getClearText() {
        return clearText;
    }
}
