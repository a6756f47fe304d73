/*
 * Collects quick-transfer account entries from a return element into a list of SListAccount.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SQRQuickPayGetAccountList extends SoapShareBaseBean {
    /**
     * The entries sit as repeated children directly under return, and the getter exposes the live
     * list.
     */
    @XStreamImplicit
    private ArrayList<SListAccount> listAccount;


    public ArrayList<SListAccount> getListAccount() {
        return listAccount;
    }
}
