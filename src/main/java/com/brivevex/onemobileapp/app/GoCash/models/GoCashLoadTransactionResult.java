package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

/**
 * The user's GoCash history.
 */
public class GoCashLoadTransactionResult implements Serializable {
    private GoCashConfirmTarikTunaiModel result;

    public GoCashConfirmTarikTunaiModel getResult() {
        return result;
    }
}
