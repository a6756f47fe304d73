/*
 * Serializable holder for a rectangle given by its northeast and southwest corners, each a
 * GoogleMatrixLocation. Both fields are null until set through plain setters.
 */
package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

public class GoogleMatrixBound implements Serializable {
    GoogleMatrixLocation northeast;
    GoogleMatrixLocation southwest;

    public GoogleMatrixLocation getNortheast() {
        return northeast;
    }

    public void setNortheast(GoogleMatrixLocation northeast) {
        this.northeast = northeast;
    }

    public GoogleMatrixLocation getSouthwest() {
        return southwest;
    }

    public void setSouthwest(GoogleMatrixLocation southwest) {
        this.southwest = southwest;
    }
}
