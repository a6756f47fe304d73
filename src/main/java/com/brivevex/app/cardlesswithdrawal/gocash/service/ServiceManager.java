package com.brivevex.app.cardlesswithdrawal.gocash.service;

/**
 * Event that CardService posts on the EventBus when an ATM's reader has handed over its
 * transaction number (randomID) by NFC; the scanning screen then sends the withdrawal.
 */
public class ServiceManager {
    public final boolean finish;
    public final String randomID;

    public ServiceManager(boolean finish, String randomID) {
        this.finish = finish;
        this.randomID = randomID;
    }
}
