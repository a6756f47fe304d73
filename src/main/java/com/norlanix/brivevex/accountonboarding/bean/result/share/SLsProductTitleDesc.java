/*
 * Read-only product entry with the same four fields as SProductDetails: description, image bytes,
 * subtitle and title.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SLsProductTitleDesc extends SoapBaseBean {

    private static final long serialVersionUID = -3452399904153896585L;
    private String productDesc;
    private byte[] productImage;
    private String productSubtitle;
    private String productTitle;

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this bean too.
     */
    public byte[] getProductImage() {
        return productImage;
    }

    public String getProductSubtitle() {
        return productSubtitle;
    }

    public String getProductTitle() {
        return productTitle;
    }
}
