package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

public class AccountPoint implements Serializable {
    private String availableBalance;

    public String getAvailableBalance() {
        return availableBalance;
    }
}
