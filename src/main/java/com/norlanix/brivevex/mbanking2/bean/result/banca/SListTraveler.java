/*
 * Holds one traveler option as a code and a name, both strings filled from XML elements of the
 * same names.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListTraveler extends SoapBaseBean{

    private String travelerCode;
    private String travelerName;

    public String getTravelerCode(){

        return travelerCode;
    }

    public String getTravelerName(){

        return travelerName;
    }
}
