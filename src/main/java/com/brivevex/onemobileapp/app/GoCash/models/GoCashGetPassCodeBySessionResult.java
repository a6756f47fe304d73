package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

/**
 * The passcode of a GoCash session.
 */
public class GoCashGetPassCodeBySessionResult implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
