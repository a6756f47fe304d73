/*
 * Reply body holding a single ProductInfo under a field named like a list; no collection is
 * involved, so the reply carries one product.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.ProductInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SProductInfoDetail extends SoapShareBaseBean {
	private static final long serialVersionUID = -4264926652986298904L;
	private ProductInfo lsProductInfo;

	public ProductInfo getLsProductInfo() {
		return lsProductInfo;
	}
}
