/*
 * Callback for an HTTP call's result: a success flag and the response data as a string.
 */
package com.lib.ocbcnispcore.common;

public interface AsyncHttpResponse {
    void response(boolean success, String responseData);
}
