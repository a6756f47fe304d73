/*
 * Holds a deserialized "return" payload that pairs a list of SListUnitTrustByProductRisk entries
 * with one SUTInfoBean. XStream fills both fields, and the class only exposes getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustByProductRisk;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTInfoBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTSwitchUnitTrustByProductRiskList extends SoapShareBaseBean {

    private static final long serialVersionUID = 1207114030030321328L;

    /**
     * Entries arrive as repeated sibling elements; the list has no initializer, so it stays null
     * when none are present.
     */
    @XStreamImplicit
    private ArrayList<SListUnitTrustByProductRisk> listUnitTrustByProductRisk;
    /**
     * Not implicit, so it is read from a single nested element, which by default is named after
     * the field.
     */
    private SUTInfoBean unitTrustInfoBean;

    public ArrayList<SListUnitTrustByProductRisk> getListUnitTrustByProductRisk() {
        return listUnitTrustByProductRisk;
    }

    public SUTInfoBean getUnitTrustInfoBean() {
        return unitTrustInfoBean;
    }
}
