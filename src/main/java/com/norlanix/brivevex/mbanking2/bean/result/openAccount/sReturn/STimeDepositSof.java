/*
 * Holds the source-of-fund accounts for a time deposit, read by XStream as repeated children
 * directly under a return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STimeDepositSof extends SoapShareBaseBean {

    private static final long serialVersionUID = 8983660849371786103L;

    @XStreamImplicit
    private ArrayList<SOAObAccList> obAccountList;

    /**
     * Returns the field as is. When no account elements arrived, the result is null rather than an
     * empty list.
     */
    public ArrayList<SOAObAccList> getObAccountList() {
        return obAccountList;
    }
}
