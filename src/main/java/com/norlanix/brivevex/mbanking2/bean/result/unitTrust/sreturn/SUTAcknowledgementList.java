/*
 * Maps an acknowledgement response whose root element is named return onto two implicit lists and
 * one info object. The fields are read only through getters and have no setters, so they are
 * filled by reflection-based deserialization such as XStream.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustByProductRisk;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTInfoBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTAcknowledgementList extends SoapShareBaseBean
{

    private static final long serialVersionUID = -7946002776980970501L;

    /**
     * Implicit collections mean the items appear as repeated child elements with no wrapper
     * element. Each list can be null when the response carries no matching items, since these
     * getters add no empty-list fallback.
     */
    @XStreamImplicit
    private ArrayList<SListUnitTrustByProductRisk>  listUnitTrustByProductRisk;
    @XStreamImplicit
    private ArrayList<SListUnitTrustValue>  listAcknowledgementResult;
    private SUTInfoBean  unitTrustInfoBean;

    public ArrayList<SListUnitTrustValue> getListAcknowledgementResult() {
        return listAcknowledgementResult;
    }

    public ArrayList<SListUnitTrustByProductRisk> getListUnitTrustByProductRisk() {
        return listUnitTrustByProductRisk;
    }

    public SUTInfoBean getUnitTrustInfoBean() {
        return unitTrustInfoBean;
    }
}
