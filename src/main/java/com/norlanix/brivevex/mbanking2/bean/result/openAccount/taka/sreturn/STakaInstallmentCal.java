/*
 * Unmarshalled from a "return" element, it exposes the product entries and an eligibility flag,
 * turning absent values into defaults at read time.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaProd;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STakaInstallmentCal extends SoapShareBaseBean {

    private static final long serialVersionUID = 6640708007911947740L;

    /**
     * Implicit list: each product element sits directly under "return" with no wrapping element.
     */
    @XStreamImplicit
    private ArrayList<STakaProd> listTakaProd;
    private String insuranceEligibilityFlag;

    public ArrayList<STakaProd> getListTakaProd() {
        if (listTakaProd == null)
            listTakaProd = new ArrayList<STakaProd>();
        return listTakaProd;
    }

    public boolean isInsuranceEligibilityFlag() {
        // Boolean.valueOf gives true only for "true" in any letter case; null, "Y" or "1" all give
        // false.
        return Boolean.valueOf(insuranceEligibilityFlag);
    }

}
