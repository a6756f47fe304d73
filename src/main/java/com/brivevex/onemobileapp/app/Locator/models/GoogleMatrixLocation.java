package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

/**
 * A point of a route.
 */
public class GoogleMatrixLocation implements Serializable {
    private double lat;
    private double lng;
}
