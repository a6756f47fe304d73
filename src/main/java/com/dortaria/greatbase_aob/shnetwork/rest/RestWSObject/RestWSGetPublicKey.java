/*
 * Holds one token set through setParamKey and returns a fixed service method name from
 * getMethodName.
 */
package com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject;

import java.io.Serializable;

public class RestWSGetPublicKey implements Serializable {

    private static final long serialVersionUID = 6661863784891009484L;
    private String token;

    public void setParamKey(String ket) {
        this.token = ket;
    }


    public String getMethodName() {
        return "GetRSAPublickKey";
    }
}
