/*
 * Maps an investment summary response with root element return onto an info object and an
 * SMapPojo, both exposed only by getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTInfoBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SUTOwnInvestmentSum extends SoapShareBaseBean
{

    private static final long serialVersionUID = 5903691673657612331L;

    private SUTInfoBean unitTrustInfoBean;
    private SMapPojo listInvestmentSummary;

    /**
     * Not an implicit collection: listInvestmentSummary is a single nested object despite its
     * name, and it can be null if absent.
     */
    public SMapPojo getListInvestmentSummary() {
        return listInvestmentSummary;
    }

    public SUTInfoBean getUnitTrustInfoBean() {
        return unitTrustInfoBean;
    }
}
