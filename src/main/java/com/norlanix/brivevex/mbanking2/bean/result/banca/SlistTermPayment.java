/*
 * Holds one term payment option as a code and a name, both kept as strings read from elements of
 * the same names.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SlistTermPayment extends SoapBaseBean {

    private String termPaymentCode;
    private String termPaymentName;

    public String getTermPaymentCode(){

        return termPaymentCode;
    }

    public String getTermPaymentName(){

        return termPaymentName;
    }
}
