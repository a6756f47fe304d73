/*
 * Carries a single tokenInput string from a return element and exposes it through one getter, with
 * no setter.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SValidatePasscode extends SoapShareBaseBean {

	private static final long serialVersionUID = -677098388108809390L;

	private String tokenInput;
	
	public String getTokenInput() {
		return tokenInput;
	}
	
	
}
