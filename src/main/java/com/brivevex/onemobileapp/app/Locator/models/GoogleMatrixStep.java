/*
 * Serializable data holder for one step: distance and duration, start and end locations, HTML
 * instruction text, a polyline and a travel mode string. DirectionAdapter renders
 * getHtml_instructions through Html.fromHtml and shows getDistance().getText() as each row's
 * distance label.
 */
package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;

public class GoogleMatrixStep implements Serializable {
    /**
     * No serialVersionUID is declared, so changing these fields changes the computed serial form.
     */
    private GoogleDistanceDuration distance;
    private GoogleDistanceDuration duration;
    private GoogleMatrixLocation end_location;
    /**
     * Holds HTML markup, not plain text, and DirectionAdapter converts it before display.
     */
    private String html_instructions;
    private GoogleMatrixPolyline polyline;
    private GoogleMatrixLocation start_location;
    /**
     * Any string is stored as given, with no check on its value.
     */
    private String travel_mode;

    public GoogleDistanceDuration getDistance() {
        return distance;
    }

    public void setDistance(GoogleDistanceDuration distance) {
        this.distance = distance;
    }

    public GoogleDistanceDuration getDuration() {
        return duration;
    }

    public void setDuration(GoogleDistanceDuration duration) {
        this.duration = duration;
    }

    public GoogleMatrixLocation getEnd_location() {
        return end_location;
    }

    public void setEnd_location(GoogleMatrixLocation end_location) {
        this.end_location = end_location;
    }

    public String getHtml_instructions() {
        return html_instructions;
    }

    public void setHtml_instructions(String html_instructions) {
        this.html_instructions = html_instructions;
    }

    public GoogleMatrixPolyline getPolyline() {
        return polyline;
    }

    public void setPolyline(GoogleMatrixPolyline polyline) {
        this.polyline = polyline;
    }

    public GoogleMatrixLocation getStart_location() {
        return start_location;
    }

    public void setStart_location(GoogleMatrixLocation start_location) {
        this.start_location = start_location;
    }

    public String getTravel_mode() {
        return travel_mode;
    }

    public void setTravel_mode(String travel_mode) {
        this.travel_mode = travel_mode;
    }
}
