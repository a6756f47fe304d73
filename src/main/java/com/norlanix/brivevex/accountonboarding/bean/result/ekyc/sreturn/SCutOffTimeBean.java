/*
 * Reply that adds an allowProcess flag and one SCutOffTimeDetail to the shared reply fields.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.SCutOffTimeDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCutOffTimeBean extends SoapShareBaseBean {

	private static final long serialVersionUID = 6162505647951784813L;

	private boolean allowProcess;
	/**
	 * A single object, not a collection: with no implicit annotation it maps to one nested
	 * element.
	 */
	private SCutOffTimeDetail listCutOffTime;

	public boolean isAllowProcess() {
		return allowProcess;
	}

	public SCutOffTimeDetail getListCutOffTime() {
		return listCutOffTime;
	}
}
