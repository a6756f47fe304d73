package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service View Offer Letter
 */
@XStreamAlias("return")
public class SSLViewOfferLetter extends SoapShareBaseBean {

	private static final long serialVersionUID = 5415548857143372271L;

	private String offerLetter;

	/**
	 * Returned as received, and null when the response has no offer letter element.
	 */
	public String getOfferLetter() {
		return offerLetter;
	}
}
