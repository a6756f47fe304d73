/*
 * XStream mapping for a 'return' response that carries a list of product risk category entries,
 * exposed through one getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductRiskCategory;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSecondaryBondProductListInquiry extends SoapShareBaseBean{

	private static final long serialVersionUID = 7678501873525627107L;
	
	/**
	 * Implicit collection: each category element appears directly inside 'return' instead of
	 * inside a wrapping list element.
	 */
	@XStreamImplicit
	private ArrayList<SProductRiskCategory> productRiskCategory;

	public ArrayList<SProductRiskCategory> getProductRiskCategory() {
		return productRiskCategory;
	}

}
