/*
 * Stand-in for the secure messaging SDK's client (part of the renamed DIGIPASS SDK, not served).
 * A transaction request body is JSON: {"challenge": {"clearText": "<digits>"}}.
 */
package com.cyvevex.message.client;

import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.TransactionChallenge;
import com.cyvevex.message.model.TransactionRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureMessagingSDKClient {
    private SecureMessagingSDKClient() {
    }

    public static TransactionRequest parseBodyTransactionRequest(String body) throws SecureMessagingSDKException {
        if (body == null) {
            throw new SecureMessagingSDKException("Transaction request body null");
        }
        try {
            String clearText = new JSONObject(body).getJSONObject("challenge").getString("clearText");
            return new TransactionRequest(new TransactionChallenge(clearText));
        } catch (JSONException e) {
            throw new SecureMessagingSDKException("Transaction request body invalid: " + e.getMessage());
        }
    }
}
