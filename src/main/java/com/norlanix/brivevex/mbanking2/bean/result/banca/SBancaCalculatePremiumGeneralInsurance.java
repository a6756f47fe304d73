/*
 * Holds the fee and premi values returned by the general insurance premium calculation; XStream
 * fills both strings from the element named return.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaCalculatePremiumGeneralInsurance extends SoapShareBaseBean {

    private String fee;
    private String premi;

    public String getFee() {
        return fee;
    }

    public String getPremi() {
        return premi;
    }


}
