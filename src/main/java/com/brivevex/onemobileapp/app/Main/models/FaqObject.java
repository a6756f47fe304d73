/*
 * Response model that adds a list of Faq items, in responseObject, to the fields inherited from
 * BaseResponse.
 */
package com.brivevex.onemobileapp.app.Main.models;

import com.brivevex.onemobileapp.commons.models.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class FaqObject extends BaseResponse implements Serializable {
    /**
     * Private here, unlike the same field in ContactUsObject, so it is reached only through the
     * accessors.
     */
    private ArrayList<Faq> responseObject;

    public ArrayList<Faq> getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ArrayList<Faq> responseObject) {
        this.responseObject = responseObject;
    }
}
