/*
 * Device-check result read from an XML element named return: two flags, plus three message strings
 * for a title and two lines of content.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SDeviceChecking extends SoapShareBaseBean {
	private static final long serialVersionUID = -8294324231656671514L;
	/**
	 * XStream matches elements by field name, so the XML tags are isCacheExist and isFinal, even
	 * though the getters read as bean properties cacheExist and final.
	 */
	private boolean isCacheExist, isFinal;
	private String msgContent, msgContent2, msgTitle;

	public boolean isCacheExist() {
		return isCacheExist;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgContent2() {
		return msgContent2;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public boolean isFinal() {
		return isFinal;
	}
}
