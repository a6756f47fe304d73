/*
 * Maps a confirmation reply, aliased to the element return, that pairs the filled TDForm with a
 * transactionId. The class only exposes both, and either one is null if the reply omits it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.TDForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class STDConfirm extends SoapShareBaseBean {

    private static final long serialVersionUID = -7139390122131179505L;
    private TDForm tdForm;
    private String transactionId;

    public TDForm getTdForm() {
        return tdForm;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
