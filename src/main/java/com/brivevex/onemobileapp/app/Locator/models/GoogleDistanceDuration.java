package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

/**
 * A distance or a duration of a route: as shown ("1.2 km", "5 mins") and its value (metres,
 * seconds).
 */
public class GoogleDistanceDuration implements Serializable {
    private String text;
    private long value;

    public String getText() {
        return text;
    }
}
