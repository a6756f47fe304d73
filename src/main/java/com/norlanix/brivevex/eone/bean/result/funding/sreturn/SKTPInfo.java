/*
 * Reply body that wraps an SKTPNIKInput with flags for isExistIBMB, timeout, blacklist, DPN and
 * high risk. It also carries a list type, an SLA date string, an error title and two error content
 * texts, all read through getters only.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.SKTPNIKInput;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SKTPInfo extends SoapShareBaseBean {
	private static final long serialVersionUID = -3337871793777395565L;
    private SKTPNIKInput ktpInfo;
    private String slaDate;
    /**
     * Every boolean flag here defaults to false when the reply omits it, so an absent flag reads
     * the same as an explicit false.
     */
    private boolean isExistIBMB;
    private boolean isTimeOutFlag;
    private String errorContent;
    private String listType;
    private boolean isBlacklist;
    private boolean isDPN;
    private boolean isHighRisk;
    /**
     * A second error text kept apart from errorContent; both come straight from the reply.
     */
    private String errorContentTanda360;
    private String errorTitle;

	public SKTPNIKInput getKtpInfo() {
		return ktpInfo;
	}

	public String getSlaDate() {
		return slaDate;
	}

	public boolean isExistIBMB() {
		return isExistIBMB;
	}

	public boolean isTimeOutFlag() {
		return isTimeOutFlag;
	}

	public String getErrorContent() {
		return errorContent;
	}

	public String getListType() {
		return listType;
	}

	public boolean isBlacklist() {
		return isBlacklist;
	}

	public boolean isDPN() {
		return isDPN;
	}

	public boolean isHighRisk() {
		return isHighRisk;
	}

	public String getErrorContentTanda360() {
		return errorContentTanda360;
	}

	public String getErrorTitle() {
		return errorTitle;
	}
}
