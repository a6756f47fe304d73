/*
 * Holds one trip type as a code and a name, each read as a string from the element matching its
 * field name.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListTypeOfTrip extends SoapBaseBean {
    private String typeOfTripCode;
    private String typeOfTripName;

    public String getTypeOfTripCode(){

        return typeOfTripCode;
    }

    public String getTypeOfTripName(){

        return typeOfTripName;
    }
}
