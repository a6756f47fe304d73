/*
 * Holds the terms and conditions text for a time deposit, read by XStream from a return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STimeDepositTnc extends SoapShareBaseBean {

    private static final long serialVersionUID = 591788392854252076L;

    private String tncContent;

    /**
     * Returns the content as sent, or null when the element was missing.
     */
    public String getTncContent(){
        return this.tncContent;
    }

}
