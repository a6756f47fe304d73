package com.brivevex.onemobileapp.app.GoCash.models;

/**
 * A choice of a spinner: the value it stands for and the text it shows.
 */
public class SpinnerOption {
    private final String value;
    private final String text;

    public SpinnerOption(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
