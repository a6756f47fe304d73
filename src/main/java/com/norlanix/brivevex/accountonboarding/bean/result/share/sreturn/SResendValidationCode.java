/*
 * Result of resending a validation code, read from an XML element named return. The resend count
 * comes back as a string, not a number.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SResendValidationCode extends SoapShareBaseBean {
	private static final long serialVersionUID = -3337871793777395565L;
	private String resendTagCount;

	public String getResendTagCount() {
		return resendTagCount;
	}
}
