/*
 * Reply body for an intro page: a list of SProductDetails, each with a title, subtitle,
 * description and image bytes, read as direct children of return.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.SProductDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveIntroPageBean extends SoapShareBaseBean {
	private static final long serialVersionUID = 9202397608677138559L;
	@XStreamImplicit
    private ArrayList<SProductDetails> productDescList;

	/**
	 * Returns the stored list itself, so callers that change it change this bean.
	 */
	public ArrayList<SProductDetails> getProductDescList() {
		return productDescList;
	}
}
