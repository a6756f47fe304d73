package com.brivevex.onemobileapp.app.GoCash.models;

/**
 * What GoCash offers: the amounts (IDR) that may be sent for a cash withdrawal at an ATM.
 */
public class GoCash {
    private static final String[] SELECT_AMOUNT = {"100000", "200000", "300000", "500000", "1000000"};

    public static String[] getSelectAmount() {
        return SELECT_AMOUNT.clone();
    }
}
