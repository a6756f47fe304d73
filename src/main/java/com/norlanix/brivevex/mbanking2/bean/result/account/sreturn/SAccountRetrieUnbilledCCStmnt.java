/*
 * Carries the unbilled credit card statement from a "return" response element as a single string,
 * read only through its getter, which returns null if the element is absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountRetrieUnbilledCCStmnt extends SoapShareBaseBean {

    private static final long serialVersionUID = 8696789289427612728L;

    private String unbilledCreditCardStatement;

    public String getUnbilledCreditCardStatement() {
        return unbilledCreditCardStatement;
    }
}
