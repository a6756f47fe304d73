/*
 * Result element "return" carrying tncContent as one string. It starts empty, so the getter
 * returns "" rather than null by default.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegTnc extends SoapShareBaseBean {
	private static final long serialVersionUID = -5237684754418740327L;

	private String tncContent = "";

	public String getTncContent() {
		return tncContent;
	}

}
