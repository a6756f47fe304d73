/*
 * Read-only pair of an imageDocType String and the image as raw bytes, returned as the stored
 * array rather than a copy.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SlsOcrImageBean extends SoapBaseBean {

	private static final long serialVersionUID = -2900241392852572148L;

	private String imageDocType;
	private byte[] imageStr;

	public String getImageDocType() {
		return imageDocType;
	}

	public byte[] getImageStr() {
		return imageStr;
	}
}
