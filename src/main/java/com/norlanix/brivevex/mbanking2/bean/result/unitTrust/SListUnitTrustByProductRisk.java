/*
 * Pairs a key string with a list of SListUnitTrustValue entries that XStream maps.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SListUnitTrustByProductRisk extends SoapBaseBean {

    private static final long serialVersionUID = -6451432301474930594L;
    private String listUnitTrustKey;
    @XStreamImplicit
    private ArrayList<SListUnitTrustValue> lsUnitTrustValue;

    public String getListUnitTrustKey() {
        return listUnitTrustKey;
    }

    public ArrayList<SListUnitTrustValue> getLsUnitTrustValue() {
        return lsUnitTrustValue;
    }
}
