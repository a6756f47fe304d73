/*
 * Reply body for a cut-off time check: an allowProcess flag plus a single SCutOffTimeDetail that
 * holds the code and the start and end times.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.SCutOffTimeDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCutOffTimeBean extends SoapShareBaseBean {
	private static final long serialVersionUID = 6162505647951784813L;
	private boolean allowProcess;
    /**
     * Holds one detail object, not a collection.
     */
    private SCutOffTimeDetail listCutOffTime;

	public boolean isAllowProcess() {
		return allowProcess;
	}

	public SCutOffTimeDetail getListCutOffTime() {
		return listCutOffTime;
	}
}
