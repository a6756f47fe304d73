/*
 * Maps the return element of the confirmation step, keeping only the transaction id the server
 * issues, which a single getter returns unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SOnaTandaHoldConfirmation extends SoapShareBaseBean {

    private static final long serialVersionUID = -2743080270781505569L;
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
