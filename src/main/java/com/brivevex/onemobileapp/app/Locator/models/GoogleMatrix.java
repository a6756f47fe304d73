package com.brivevex.onemobileapp.app.Locator.models;

import java.io.Serializable;
import java.util.List;

/**
 * A directions reply: its status ("OK" when a route was found) and the routes.
 */
public class GoogleMatrix implements Serializable {
    private String status;
    private List<GoogleMatrixRoute> routes;

    public String getStatus() {
        return status;
    }

    public List<GoogleMatrixRoute> getRoutes() {
        return routes;
    }
}
