/*
 * Holds a product list as an implicit list of key/value items, nested inside
 * SOnaCcLoanProductList.
 */
package com.norlanix.brivevex.mbanking2.bean.result.kpr;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SListProduct extends SoapBaseBean {

    /**
     * The list items are the kpr SMapPojo. The field stays null when no items are present.
     */
    @XStreamImplicit
    ArrayList<SMapPojo> mapPojo;

    public ArrayList<SMapPojo> getMapPojo() {
        return mapPojo;
    }
}
