package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * One currency of the dashboard's "what I have" / "what I owe" totals.
 */
public class WhatI implements Serializable {
    private String accountCcy;
    private String availableBalance;
    private String accountType;

    public WhatI(String accountCcy, String availableBalance, String accountType) {
        this.accountCcy = accountCcy;
        this.availableBalance = availableBalance;
        this.accountType = accountType;
    }

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }
}
