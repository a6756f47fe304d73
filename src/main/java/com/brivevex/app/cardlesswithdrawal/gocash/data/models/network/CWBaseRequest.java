package com.brivevex.app.cardlesswithdrawal.gocash.data.models.network;

/**
 * Body of every cardless withdrawal service call: the "|"-joined message the DataManager builds
 * (for example "accountId|amount") and the language of the replies.
 */
public class CWBaseRequest {
    private String message;
    private String lang;

    public CWBaseRequest(String message, String lang) {
        this.message = message;
        this.lang = lang;
    }
}
