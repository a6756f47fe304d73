/*
 * Wraps a single SLsProductInfo for a return element; the constructor stores the given object and
 * the getter hands back that same reference.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveProductInfo extends SoapShareBaseBean{

	private static final long serialVersionUID = 2164312747413546973L;

	private SLsProductInfo lsProductInfo;

	/**
	 * This is the only constructor, so code cannot build an instance without a product info.
	 */
	public SRetrieveProductInfo(SLsProductInfo lsProductInfo){
		this.lsProductInfo = lsProductInfo;
	}

	public SLsProductInfo getLsProductInfo() {
		return lsProductInfo;
	}

}
