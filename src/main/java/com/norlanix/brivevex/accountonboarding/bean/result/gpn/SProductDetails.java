/*
 * Read-only product entry with description, subtitle and title Strings and an image as raw bytes,
 * the same fields as SLsProductTitleDesc.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.gpn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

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
	 * Returns the stored array itself, so caller edits show in this bean.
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
