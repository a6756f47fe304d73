package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Generate Link
 */
@XStreamAlias("return")
public class SSLGenerateLink extends SoapShareBaseBean {
	
	/**
	 * Has no fields of its own, so only the base-class content is read.
	 */
	private static final long serialVersionUID = -403924298947034219L;
}
