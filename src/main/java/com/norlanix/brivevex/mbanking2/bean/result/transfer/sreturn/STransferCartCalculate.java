/*
 * Receives a return element carrying a cart total and its currency code, both as strings read as
 * is from the XML; with no setters, only deserialization fills them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STransferCartCalculate extends SoapShareBaseBean {

    private static final long serialVersionUID = -1455811675482050065L;

    private String totalCartAmount;
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalCartAmount() {
        return totalCartAmount;
    }
}
