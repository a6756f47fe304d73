/*
 * Result element "return" with one resendTagCount field, kept as a string, so callers must parse
 * it before comparing it numerically.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SResendPassCode extends SoapShareBaseBean {
	private static final long serialVersionUID = 4949106774472293533L;

	private String resendTagCount;

	public String getResendTagCount() {
		return resendTagCount;
	}

}
