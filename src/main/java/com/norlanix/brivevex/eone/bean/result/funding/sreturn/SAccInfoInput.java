/*
 * Reply body for account onboarding data: it wraps an InfoInput together with an error title and
 * error content text.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.InfoInput;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The alias makes XStream map an element named return to this class, as it does for most reply
 * beans in this package.
 */
@XStreamAlias("return")
public class SAccInfoInput extends SoapShareBaseBean {
	private static final long serialVersionUID = 7840258245077938202L;
	private InfoInput accountOnBoarding;
    private String errorContent;
    private String errorTitle;

	public InfoInput getAccountOnBoarding() {
		return accountOnBoarding;
	}

	public String getErrorContent() {
		return errorContent;
	}

	public String getErrorTitle() {
		return errorTitle;
	}
}
