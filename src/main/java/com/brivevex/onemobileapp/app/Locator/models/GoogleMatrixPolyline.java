package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

/**
 * A line on the map in the encoded polyline format.
 */
public class GoogleMatrixPolyline implements Serializable {
    private String points;

    public String getPoints() {
        return points;
    }
}
