package com.brivevex.app.cardlesswithdrawal.gocash.data.models.network;

/**
 * Receives the parsed reply of a cardless withdrawal service call.
 */
public interface ONeMobileResponse {
    void onFinnish(CWBaseResponse response);
}
