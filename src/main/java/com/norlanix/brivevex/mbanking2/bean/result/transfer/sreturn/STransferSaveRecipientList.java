/*
 * Maps a return element that carries two lists of beneficiary account beans, several lookup tables
 * and a transfer service list. Both lists are implicit, so their entries come from repeated child
 * elements, and their getters give an unstored empty list when nothing was read. The SMapPojo
 * tables and the service list have no fallback and are returned as null if absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferServiceList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STransferSaveRecipientList extends SoapShareBaseBean {

    private static final long serialVersionUID = 96952422362638321L;

    @XStreamImplicit
    private ArrayList<STransferBeneAccBean> obBeneAccList;
    @XStreamImplicit
    private ArrayList<STransferBeneAccBean> obOwnAccList;
    private SMapPojo obBeneCategoryList;
    private SMapPojo obBeneResidentStatusList;
    private SMapPojo obRecurringTypeList;
    private SMapPojo obTransPurposeTypeList;
    private STransferServiceList obTransferServiceListBean;

    /**
     * Each call on a missing list returns a different empty list, so that list cannot be filled
     * for later reads.
     */
    public ArrayList<STransferBeneAccBean> getObBeneAccList() {
        return obBeneAccList == null ? new ArrayList<>() : obBeneAccList;
    }

    public ArrayList<STransferBeneAccBean> getObOwnAccList() {
        return obOwnAccList == null ? new ArrayList<>() : obOwnAccList;
    }

    public SMapPojo getObBeneCategoryList() {
        return obBeneCategoryList;
    }

    public SMapPojo getObBeneResidentStatusList() {
        return obBeneResidentStatusList;
    }

    public SMapPojo getObRecurringTypeList() {
        return obRecurringTypeList;
    }

    public SMapPojo getObTransPurposeTypeList() {
        return obTransPurposeTypeList;
    }

    public STransferServiceList getObTransferServiceListBean() {
        return obTransferServiceListBean;
    }
}
