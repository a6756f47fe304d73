/*
 * Maps a confirmation response with root element return onto a transaction ID, two implicit lists
 * of SListUnitTrustByProductRisk and an info object. The two list getters never return null, while
 * getTransactionId and getUnitTrustInfoBean can.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustByProductRisk;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTInfoBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTConfirmation extends SoapShareBaseBean
{

    private static final long serialVersionUID = -3378743901207861022L;

    private String transactionId;
    @XStreamImplicit
    private ArrayList<SListUnitTrustByProductRisk>  listUnitTrustByProductRisk;
    @XStreamImplicit
    private ArrayList<SListUnitTrustByProductRisk>  listUnitTrustOtherByProductRisk;

    private SUTInfoBean  unitTrustInfoBean;

    public ArrayList<SListUnitTrustByProductRisk> getListUnitTrustByProductRisk() {
        // Null becomes a new empty list on each call, so adding to the returned list when the
        // field is null changes nothing in this object. For example, two calls on an empty
        // response give two separate empty lists.
        return listUnitTrustByProductRisk == null ? new ArrayList<SListUnitTrustByProductRisk>() : listUnitTrustByProductRisk;
    }

    public ArrayList<SListUnitTrustByProductRisk> getListUnitTrustOtherByProductRisk() {
        return listUnitTrustOtherByProductRisk == null ? new ArrayList<SListUnitTrustByProductRisk>() : listUnitTrustOtherByProductRisk;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public SUTInfoBean getUnitTrustInfoBean() {
        return unitTrustInfoBean;
    }
}
