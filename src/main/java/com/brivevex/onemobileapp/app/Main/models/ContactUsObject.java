/*
 * Response model that adds a list of ContactUs entries, in responseObject, to the fields inherited
 * from BaseResponse.
 */
package com.brivevex.onemobileapp.app.Main.models;

import com.brivevex.onemobileapp.commons.models.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactUsObject extends BaseResponse implements Serializable{


    /**
     * Package-private, so code in the same package can read or replace the list directly as well
     * as through the accessors.
     */
    ArrayList<ContactUs> responseObject;

    public ArrayList<ContactUs> getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ArrayList<ContactUs> responseObject) {
        this.responseObject = responseObject;
    }
}
