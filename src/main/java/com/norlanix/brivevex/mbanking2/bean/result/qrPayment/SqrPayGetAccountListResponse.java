/*
 * Maps a "return" element whose repeated account entries become a list of SListAccountQRPay items.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SqrPayGetAccountListResponse extends SoapShareBaseBean {

    private static final long serialVersionUID = 6471769134042339827L;

    @XStreamImplicit
    private ArrayList<SListAccountQRPay> listAccount;

    public ArrayList<SListAccountQRPay> getListAccountQRPay() {
        return this.listAccount;
    }

}
