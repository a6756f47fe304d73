/*
 * XStream maps a 'return' response to a single nested product details bean, filling the field from
 * the child element of the same name; there is no setter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SSecondaryBondProductDetailsInquiry extends SoapShareBaseBean{
	
	private static final long serialVersionUID = -1048685951809760787L;
	private SProductDetails productDetails;

	public SProductDetails getProductDetails() {
		return productDetails;
	}

}
