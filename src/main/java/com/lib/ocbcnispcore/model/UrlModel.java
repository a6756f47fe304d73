package com.lib.ocbcnispcore.model;

import com.lib.ocbcnispcore.base.BaseServiceModel;

/**
 * Pairs a service name with the URL that ServiceName gives for it.
 */
public class UrlModel extends BaseServiceModel {
    private Request request;
    private Response response;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Request {
        private final String serviceName;

        public Request(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceName() {
            return serviceName;
        }
    }

    public static class Response {
        private final String serviceUrl;

        public Response(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }
    }
}
