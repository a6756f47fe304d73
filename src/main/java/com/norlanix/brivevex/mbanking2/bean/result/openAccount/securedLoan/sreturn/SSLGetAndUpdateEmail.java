package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Get And Update Email
 */
@XStreamAlias("return")
public class SSLGetAndUpdateEmail extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -403924298947034219L;
	
	private String emailAddress;

	/**
	 * Null when the response carried no email address element.
	 */
	public String getEmailAddress() {
		return emailAddress;
	}
}
