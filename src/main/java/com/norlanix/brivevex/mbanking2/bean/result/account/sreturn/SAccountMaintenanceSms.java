/*
 * Maps an XML "return" element carrying a resend tag count and a success code, both kept as
 * unparsed strings.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountMaintenanceSms extends SoapShareBaseBean {

	private static final long serialVersionUID = 4405604431361598178L;

	private String resendTagCount;
	private String successCode;

	public String getResendTagCount() {
		return resendTagCount;
	}

	public String getSuccessCode() {
		return successCode;
	}
}
