/*
 * Serializable data holder for one leg: its distance and duration, its start and end addresses and
 * locations, and a list of GoogleMatrixStep entries. The getters and setters read and write the
 * fields directly with no checks, so every field stays null until set. No serialVersionUID is
 * declared, so adding, removing or renaming a field changes the computed serial form, and objects
 * serialized before the change can no longer be read.
 */
package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;
import java.util.List;

public class GoogleMatrixLeg implements Serializable {
    private GoogleDistanceDuration distance;
    private GoogleDistanceDuration duration;
    private String end_address;
    private GoogleMatrixLocation end_location;
    private String start_address;
    private GoogleMatrixLocation start_location;
    /**
     * setSteps stores the caller's list itself, so later changes to that list show through
     * getSteps.
     */
    private List<GoogleMatrixStep> steps;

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

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public GoogleMatrixLocation getEnd_location() {
        return end_location;
    }

    public void setEnd_location(GoogleMatrixLocation end_location) {
        this.end_location = end_location;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public GoogleMatrixLocation getStart_location() {
        return start_location;
    }

    public void setStart_location(GoogleMatrixLocation start_location) {
        this.start_location = start_location;
    }

    public List<GoogleMatrixStep> getSteps() {
        return steps;
    }

    public void setSteps(List<GoogleMatrixStep> steps) {
        this.steps = steps;
    }
}
