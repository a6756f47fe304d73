/*
 * Reply body carrying one flag that tells whether business information exists; the flag stays
 * false unless the reply sets it.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBusinessInfo extends SoapShareBaseBean {

	private static final long serialVersionUID = -6694761758256403784L;
	private boolean hasBusinessInfo;

	public boolean hasBusinessInfo() {
		return hasBusinessInfo;
	}
}
