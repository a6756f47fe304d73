/*
 * Holds one string payload in a package-private field, exposed through a getter and setter.
 */
package com.lib.ocbcnispcore.model;

public class BaseRequest {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
