/*
 * Maps the "return" element of the verify-email reply into an email address and a product code.
 * Unlike the other reply beans here, it also has setters, so code can fill in or change these
 * values after parsing.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Verify Email
 */
@XStreamAlias("return")
public class SSLVerifyEmail extends SoapShareBaseBean {

	private static final long serialVersionUID = 5937379473023201420L;

	private String emailAddress;
	private String productCode;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
