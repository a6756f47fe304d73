/*
 * Maps the SOAP "return" element of a device check to two flags and three message strings: a title
 * and two content texts.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SDeviceChecking extends SoapShareBaseBean {

	private static final long serialVersionUID = -8294324231656671514L;

	/**
	 * Both flags read false when unset, so a missing value cannot be told apart from an explicit
	 * false.
	 */
	private boolean isCacheExist;
	private boolean isFinal;
	private String msgContent;
	/**
	 * This is held separately from msgContent, and the class never joins the two.
	 */
	private String msgContent2;
	private String msgTitle;

	public SDeviceChecking() {

	}

	/**
	 * @return the isCacheExist
	 */
	public boolean isCacheExist() {
		return isCacheExist;
	}

	/**
	 * @return the msgContent
	 */
	public String getMsgContent() {
		return msgContent;
	}

	/**
	 * @return the msgContent2
	 */
	public String getMsgContent2() {
		return msgContent2;
	}

	/**
	 * @return the msgTitle
	 */
	public String getMsgTitle() {
		return msgTitle;
	}

	/**
	 * @return the isFinal
	 */
	public boolean isFinal() {
		return isFinal;
	}

}
