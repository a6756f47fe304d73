/*
 * Extends BaseResponse with an untyped responseObject, so readers must cast it to the type they
 * expect.
 */
package com.lib.ocbcnispcore.model;

public class BaseModel extends BaseResponse {
    private Object responseObject;

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }
}
