/*
 * Wraps a "return" response whose repeated unit trust detail elements XStream collects straight
 * into one list, with no wrapper element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOwnUnitTrustSummary extends SoapShareBaseBean {

    private static final long serialVersionUID = 4517535951975306481L;

    @XStreamImplicit
    private ArrayList<SAccountUnitTrustDetail> listUnitTrustDetailList;

    /**
     * Returns null, not an empty list, when no detail elements arrived.
     */
    public ArrayList<SAccountUnitTrustDetail> getListUnitTrustDetailList() {
        return listUnitTrustDetailList;
    }
}
