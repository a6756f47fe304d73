/*
 * Pairs an image's document type with its raw bytes; the getter hands back the stored array
 * itself, not a copy.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class UploadImageBean extends SoapBaseBean {
	private static final long serialVersionUID = -773748378041761629L;
	private String imageDocType;
    private byte[] imageStr;

	public String getImageDocType() {
		return imageDocType;
	}

	public byte[] getImageStr() {
		return imageStr;
	}
}
