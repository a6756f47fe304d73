/*
 * A reply bound to a return element holding a list of SubBeanRates entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPALInstallmentCalculator extends SoapShareBaseBean {
    private static final long serialVersionUID = 9003857292913183628L;
    /**
     * This list is implicit, so rate entries repeat directly under return; it is package-private
     * and has no initializer.
     */
    @XStreamImplicit
    ArrayList<SubBeanRates> rates;

    public ArrayList<SubBeanRates> getRates() {
        return rates;
    }
}
