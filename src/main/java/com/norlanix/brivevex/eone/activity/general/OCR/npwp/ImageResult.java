package com.norlanix.brivevex.eone.activity.general.OCR.npwp;

/**
 * The tax number read off the card, formatted; empty until one is found.
 */
public class ImageResult {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
