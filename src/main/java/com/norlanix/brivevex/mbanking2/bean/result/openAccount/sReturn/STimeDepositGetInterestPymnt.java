/*
 * Holds the interest payment options for one tenor, currency and maturity combination, read by
 * XStream from a return element. The options themselves arrive as an SMapPojo.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STimeDepositGetInterestPymnt extends SoapShareBaseBean {

    private static final long serialVersionUID = 1512253257567616400L;

    /**
     * Tenor, currency and maturity are kept as sent, so the result shows which combination the
     * payment options belong to.
     */
    private String tenor;

    private String currency;

    private String maturity;

    private SMapPojo listInterestPayment;

    public String getCurrency() {
        return currency;
    }

    public SMapPojo getListInterestPayment() {
        return listInterestPayment;
    }

    public String getMaturity() {
        return maturity;
    }

    public String getTenor() {
        return tenor;
    }
}
