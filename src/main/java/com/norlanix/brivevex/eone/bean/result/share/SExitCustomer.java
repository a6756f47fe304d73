/*
 * Result element "return" with one field, resendTagCount, kept as a string rather than a number,
 * so callers must parse it.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SExitCustomer extends SoapShareBaseBean {
	private static final long serialVersionUID = -4812815893967035184L;

	private String resendTagCount;

	public String getResendTagCount() {
		return resendTagCount;
	}

}
