/*
 * Carries a bank name and its service entries as parsed from a SOAP reply.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SBankDetail extends SoapBaseBean
{
    private static final long serialVersionUID = 85432517229704098L;

    private String bankName;

    /**
     * XStream fills this from repeated child elements that have no wrapping list element.
     */
    @XStreamImplicit
    private ArrayList<SBankServiceDetail> detailList;

    public String getBankName ()
    {
        return this.bankName;
    }

    public ArrayList<SBankServiceDetail> getDetailList ()
    {
        // Null when no entries were parsed; callers then get a new empty list, which is not stored
        // in this bean.
        if (this.detailList == null)
            return new ArrayList<>();

        return this.detailList;
    }
}
