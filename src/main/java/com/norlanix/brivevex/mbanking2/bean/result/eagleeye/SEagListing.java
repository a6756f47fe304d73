/*
 * Groups one product category's rows with a description of that listing.
 */
package com.norlanix.brivevex.mbanking2.bean.result.eagleeye;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SEagListing extends SoapBaseBean {
    private static final long serialVersionUID = -3524577966886039944L;

    @XStreamImplicit
    private ArrayList<SEagFilterBean> filterBean;
    private String listProductGroupDesc;

    /**
     * Never returns null: when no rows were read it returns a new empty list on each call, so
     * items added to that list are not kept.
     */
    public ArrayList<SEagFilterBean> getFilterBean() {
	return filterBean == null ? new ArrayList<>() : filterBean;
    }

    public String getListProductGroupDesc() {
	return listProductGroupDesc;
    }
}
