/*
 * Extends BaseResponse with one untyped payload slot; callers must cast getResponseObject's result
 * to the type they stored.
 */
package com.brivevex.onemobileapp.commons.models;

public class BaseModel extends BaseResponse {
    private Object responseObject;

    public Object getResponseObject() { return responseObject; }

    public void setResponseObject(Object responseObject) { this.responseObject = responseObject; }
}
