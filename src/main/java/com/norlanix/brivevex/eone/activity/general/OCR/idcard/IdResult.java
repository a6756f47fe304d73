package com.norlanix.brivevex.eone.activity.general.OCR.idcard;

/**
 * The ID number read off the card; empty until one is found.
 */
public class IdResult {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
