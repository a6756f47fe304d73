package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

/**
 * The cloud service's own reply envelope: status 0 is success, data its payload (a JSON object
 * or list, left untyped), total the number of items.
 */
public class AzureBaseModel implements Serializable {
    private int status;
    private String message;
    private Object data;
    private int total;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
