/*
 * Pairs the input and output of one encryption step as a BaseServiceModel subtype. Request carries
 * the plain text, key, algorithm name and a behavior string; Response carries the resulting
 * string. Both nested classes set every field in their constructor and have no setters, so
 * changing a value needs a new instance. The outer model's request and response start null and can
 * be swapped through its setters.
 */
package com.lib.ocbcnispcore.model;

import com.lib.ocbcnispcore.base.BaseServiceModel;

public class SecurityModel extends BaseServiceModel {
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
        private String plainTextValue;
        private String encryptionKey;
        private String encryptionAlgorithm;
        private String securityBehavior;

        /**
         * All four arguments are Strings, so passing them out of the order plain text, key,
         * algorithm, behavior still compiles but silently changes their meaning.
         */
        public Request(String plainTextValue, String encryptionKey, String encryptionAlgorithm, String securityBehavior) {
            this.plainTextValue = plainTextValue;
            this.encryptionKey = encryptionKey;
            this.encryptionAlgorithm = encryptionAlgorithm;
            this.securityBehavior = securityBehavior;
        }

        public String getPlainTextValue() {
            return plainTextValue;
        }

        public String getEncryptionKey() {
            return encryptionKey;
        }

        public String getEncryptionAlgorithm() {
            return encryptionAlgorithm;
        }

        public String getSecurityBehavior() {
            return securityBehavior;
        }
    }

    public static class Response {
        private String encryptionResult;

        /**
         * Stores the result as given; a null or empty result is not rejected.
         */
        public Response(String encryptionResult) {
            this.encryptionResult = encryptionResult;
        }

        public String getEncryptionResult() {
            return encryptionResult;
        }
    }
}
