package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;
import java.util.List;

/**
 * One route of a directions reply: its bounds, legs and the encoded line of the whole route.
 */
public class GoogleMatrixRoute implements Serializable {
    private GoogleMatrixBound bounds;
    private List<GoogleMatrixLeg> legs;
    private GoogleMatrixPolyline overview_polyline;

    public List<GoogleMatrixLeg> getLegs() {
        return legs;
    }

    public GoogleMatrixPolyline getOverview_polyline() {
        return overview_polyline;
    }
}
