/*
 * Holds one product's title, subtitle and description text together with its image as raw bytes,
 * for a caller to show.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class SProductDetails extends SoapBaseBean {
	private static final long serialVersionUID = -4635318845853433850L;
	private String productDesc;
    private byte[] productImage;
    private String productSubtitle;
    private String productTitle;

	public String getProductDesc() {
		return productDesc;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it changes this bean.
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
