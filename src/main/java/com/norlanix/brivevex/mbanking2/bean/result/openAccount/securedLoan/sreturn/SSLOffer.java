package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Offer
 */
@XStreamAlias("return")
public class SSLOffer extends SoapShareBaseBean {
	
	/**
	 * Has no fields of its own, so only base-class content is parsed.
	 */
	private static final long serialVersionUID = -403924298947034219L;
}
