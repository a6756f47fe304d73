/*
 * Wraps a reply element named return that carries a single SMapPojo of interest payment entries.
 * The getter returns that object as unmarshalled, or null when the reply omits it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SInterestPayment extends SoapShareBaseBean {

    private static final long serialVersionUID = -2769280817774907167L;

    private SMapPojo listInterestPayment;

    public SMapPojo getListInterestPayment() {
        return listInterestPayment;
    }
}
