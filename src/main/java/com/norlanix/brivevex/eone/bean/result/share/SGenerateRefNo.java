/*
 * Result element "return" carrying one generated reference number string. It has no initial value,
 * so the getter returns null until it is filled.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SGenerateRefNo extends SoapShareBaseBean {
	private static final long serialVersionUID = -4812815893967035184L;

	private String referenceNumber;

	public String getReferenceNumber() {
		return referenceNumber;
	}

}
