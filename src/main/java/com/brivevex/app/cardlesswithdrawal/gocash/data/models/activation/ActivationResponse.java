/*
 * Holds two string values, a tokenized card and a session key, behind plain getters and setters
 * with no checks, so either stays null until set.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.activation;

public class ActivationResponse {

    private String tokenizedCard;

    private String sessionKey;

    public String getTokenizedCard() {
        return tokenizedCard;
    }

    public void setTokenizedCard(String tokenizedCard) {
        this.tokenizedCard = tokenizedCard;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
