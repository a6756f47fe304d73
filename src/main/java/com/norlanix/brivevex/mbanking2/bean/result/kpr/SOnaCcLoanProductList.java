/*
 * Maps the return root of a product-list response to a single nested list element held in
 * SListProduct.
 */
package com.norlanix.brivevex.mbanking2.bean.result.kpr;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SOnaCcLoanProductList extends SoapShareBaseBean {

    /**
     * Null when the response has no listProduct element; the getter does not guard against this.
     */
    SListProduct listProduct;

    public SListProduct getListProduct() {
        return listProduct;
    }
}
