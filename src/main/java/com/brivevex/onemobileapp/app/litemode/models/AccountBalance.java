package com.brivevex.onemobileapp.app.litemode.models;

import java.io.Serializable;

/**
 * One line of the available balance screen: a title, its currency and balance.
 */
public class AccountBalance implements Serializable {
    private String title;
    private String currency;
    private String balance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
