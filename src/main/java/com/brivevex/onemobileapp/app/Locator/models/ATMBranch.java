package com.brivevex.onemobileapp.app.Locator.models;

import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The cloud service's branch and ATM search around a place: the request, and the reply (status 0
 * is success) with the places found, each one also carrying its distance and map marker once
 * shown.
 */
public class ATMBranch {

    public static class Request implements Serializable {
        private String latitude;
        private String longitude;
        private int radius;
        private boolean type;
        private String token;

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public static class Response implements Serializable {
        private int status;
        private String message;
        private ArrayList<Response> data;

        private String name;
        private String address;
        private String latitude;
        private String longitude;
        private String denome;
        /** true for an ATM, false for a branch */
        private boolean type;
        private double distance;
        private transient Marker marker;

        /** Nearest first. */
        public static final Comparator<Response> DistanceComparator = (a, b) -> Double.compare(a.getDistance(), b.getDistance());

        public int getStatus() {
            return status;
        }

        public ArrayList<Response> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDenome() {
            return denome;
        }

        public boolean isType() {
            return type;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public Marker getMarker() {
            return marker;
        }

        public void setMarker(Marker marker) {
            this.marker = marker;
        }
    }
}
