/*
 * Result element "return" carrying a captcha's image data and its id, both as strings.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegCaptcha extends SoapShareBaseBean {
	private static final long serialVersionUID = 7255996340747654801L;

	/**
	 * Both fields start as empty strings, so a normally constructed instance returns "" rather
	 * than null.
	 */
	private String captchaImageData = "";
	private String captchaId = "";

	public String getCaptchaImageData() {
		return captchaImageData;
	}

	public String getCaptchaId() {
		return captchaId;
	}

}
