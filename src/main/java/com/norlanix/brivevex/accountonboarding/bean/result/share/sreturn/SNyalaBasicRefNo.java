/*
 * Result holding a single reference number string, read from an XML element named return; it is
 * null when that element is absent.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNyalaBasicRefNo extends SoapShareBaseBean {
	private String referenceNumber;

	public String getReferenceNumber() {
		return referenceNumber;
	}
}
