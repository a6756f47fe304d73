/*
 * Groups bond products under one currency and a total nominal, with every value read from the
 * response and exposed read-only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SBondSummary extends SoapBaseBean {

    private static final long serialVersionUID = -7561924331269219628L;
    /**
     * XStreamImplicit maps the repeated product elements straight into this list, in document
     * order, with no wrapper element around them.
     */
    @XStreamImplicit
    private ArrayList<SProductDetails> productList;

    private String currency;

    private String totalNominal;

    public String getCurrency() {
        return currency;
    }

    public String getTotalNominal() {
        return totalNominal;
    }

    public ArrayList<SProductDetails> getProductList() {
        return productList;
    }
}
