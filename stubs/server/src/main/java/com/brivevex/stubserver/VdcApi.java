// Part of the stand-in server (see StubServer): the virtual debit card service that the
// tormero onevcn_android module calls with Volley (JSON) below Settings.getURL().
package com.brivevex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class VdcApi implements HttpHandler {

    private final StubServer server;

    VdcApi(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Wire.body(ex);
        Wire.send(ex, 404, "text/plain", "No such service: " + ex.getRequestURI().getPath());
    }
}
