/*
 * Reply body with two flags, one for an existing cache and one for a final state, plus a message
 * title and two message content strings.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SDeviceNIK extends SoapShareBaseBean {
	private static final long serialVersionUID = -3006246016403637787L;
	/**
	 * Both flags default to false when the reply omits them.
	 */
	private boolean isCacheExist;
    private boolean isFinal;
    private String msgTitle;
    private String msgContent;
    private String msgContent2;

	public boolean isCacheExist() {
		return isCacheExist;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgContent2() {
		return msgContent2;
	}
}
