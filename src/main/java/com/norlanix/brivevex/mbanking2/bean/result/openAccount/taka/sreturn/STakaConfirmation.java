/*
 * Read-only result mapped from a "return" element, pairing the submitted form with the transaction
 * id from the response; neither getter defaults, so both can return null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaFrom;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STakaConfirmation extends SoapShareBaseBean {

    private static final long serialVersionUID = 4271300956539920471L;

    private STakaFrom takaForm;
    private String transactionId;

    public STakaFrom getTakaForm() {
        return takaForm;
    }

    public String getTransactionId() {
        return transactionId;
    }

}
