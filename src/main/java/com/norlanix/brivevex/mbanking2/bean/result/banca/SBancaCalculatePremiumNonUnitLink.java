/*
 * Carries the fee, premi and premiTermPayment values of a non unit link premium calculation as raw
 * strings, which XStream reads from the return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaCalculatePremiumNonUnitLink extends SoapShareBaseBean {

    private String fee;
    private String premi;
    /**
     * This field stays null when the response has no premiTermPayment element, and its getter
     * hands back that null as it is.
     */
    private String premiTermPayment;

    public String getFee() {
        return fee;
    }

    public String getPremi() {
        return premi;
    }

    public String getPremiTermPayment() {
        return premiTermPayment;
    }
}
