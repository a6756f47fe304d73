/*
 * Maps an XML element named return that holds bank detail entries. XStream fills the list from
 * repeated child elements with no wrapper element, as @XStreamImplicit marks.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SBankDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STransferBankList extends SoapShareBaseBean {

    private static final long serialVersionUID = 2328860999032772386L;

    @XStreamImplicit
    private ArrayList<SBankDetail> obBankDetailBeanList;

    /**
     * Returns a new empty list when no entries were parsed, so callers can iterate without a null
     * check, but items added to that fallback are not kept.
     */
    public ArrayList<SBankDetail> getObSBankDetailList() {
        return obBankDetailBeanList == null ? new ArrayList<>() : obBankDetailBeanList;
    }
}
