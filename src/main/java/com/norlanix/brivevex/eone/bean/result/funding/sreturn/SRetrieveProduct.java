/*
 * Reply body pairing one ProductImage, which itself holds a product name and its ProductInfo list,
 * with a message title and message content.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.ProductImage;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveProduct extends SoapShareBaseBean {
	private static final long serialVersionUID = 9084233953845110663L;
	/**
	 * A single ProductImage, not a list; the collection lives in that object's own field.
	 */
	private ProductImage lsProductInfo;
	private String msgTitle;
	private String msgContent;

	public ProductImage getLsProductInfo() {
		return lsProductInfo;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}
}
