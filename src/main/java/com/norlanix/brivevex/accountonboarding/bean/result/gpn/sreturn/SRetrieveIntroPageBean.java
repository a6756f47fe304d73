/*
 * Reply that adds an implicit list of SProductDetails, each item a repeated element directly under
 * the root rather than inside a wrapper.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.gpn.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.gpn.SProductDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveIntroPageBean extends SoapShareBaseBean {

	private static final long serialVersionUID = 7518359159339971453L;

	@XStreamImplicit
	private ArrayList<SProductDetails> productDescList;

	/**
	 * Returns the live list, or null when it was never set.
	 */
	public ArrayList<SProductDetails> getProductDescList() {
		return productDescList;
	}
}
