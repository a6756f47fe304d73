/*
 * Wraps the single account returned by a QRIS get-account call; XStream reads the return element
 * and fills account, which stays null when the reply has no such child.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRGetAccount extends SoapShareBaseBean {


    private static final long serialVersionUID = 6818341490605865853L;

    private SQRAccount account;

    public SQRAccount getAccount() {
        return account;
    }
}
