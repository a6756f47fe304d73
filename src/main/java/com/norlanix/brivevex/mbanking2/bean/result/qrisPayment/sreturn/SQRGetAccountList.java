/*
 * Receives the account list of a QRIS reply from a return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SQRGetAccountList extends SoapShareBaseBean {


    private static final long serialVersionUID = 698714976394303636L;
    /**
     * Implicit collection: the accounts appear as repeated child elements directly under return,
     * with no wrapping listAccount element. getListAccount hands back this list itself, so changes
     * made by a caller alter the bean.
     */
    @XStreamImplicit
    private ArrayList<SQRAccount> listAccount;

    public ArrayList<SQRAccount> getListAccount() {
        return listAccount;
    }
}
