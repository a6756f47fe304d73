/*
 * Groups bond products under one risk profile and provides a comparator that orders such groups by
 * that profile text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Comparator;

public class SProductRiskCategory extends SoapBaseBean {

    private static final long serialVersionUID = 283717646981220693L;

    private String riskProfile;

    /**
     * XStreamImplicit fills this list from the repeated product elements, with no wrapper element
     * around them.
     */
    @XStreamImplicit
    private ArrayList<SProductDetails> productList;

    public String getRiskProfile() {
        return riskProfile;
    }

    public ArrayList<SProductDetails> getProductList() {
        return productList;
    }

    /**
     * Orders groups by String.compareTo on the profile text, so the sort is case-sensitive and
     * goes character by character: B sorts before a, and 10 sorts before 9. A null profile on
     * either side throws NullPointerException.
     */
    public static class SortByRiskProfile implements Comparator<SProductRiskCategory> {
        @Override
        public int compare(SProductRiskCategory bean1, SProductRiskCategory bean2) {
            return bean1.getRiskProfile().compareTo(bean2.getRiskProfile());
        }
    }
}
