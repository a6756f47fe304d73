/*
 * Read-only holder for an image's raw bytes, with its document type and an extra info string.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SlsOcrImageBean extends SoapBaseBean {
	private static final long serialVersionUID = -2900241392852572148L;
	
	private String imageDocType;
	private String imageAdditionalInfo;
	private byte[] imageData;
	public String getImageDocType() {
		return imageDocType;
	}
	public String getImageAdditionalInfo() {
		return imageAdditionalInfo;
	}
	/**
	 * Returns the internal array itself, not a copy, so writing to it changes this bean's data;
	 * the result can be null if no bytes were set.
	 */
	public byte[] getImageData() {
		return imageData;
	}

}
