/*
 * Wraps the account of a quick-pay QR generation reply, an SQRQuickAccount that XStream reads from
 * the return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRQuickPayGenerateQR extends SoapShareBaseBean {
    SQRQuickAccount account;

    public SQRQuickAccount getAccount() {
        return account;
    }
}
