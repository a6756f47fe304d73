/*
 * Maps the SOAP "return" element of an image lookup to raw image bytes, a document type and an
 * extra info string.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingRetrieveImage extends SoapShareBaseBean {

	/**
	 * getImageData returns this array itself, so writing into the returned array changes the
	 * bean's data.
	 */
	byte[] imageData;
	String imageDocType;
	String imageAdditionalInfo;

	public SAccountOnBoardingRetrieveImage() {

	}

	public String getImageDocType() {
		return imageDocType;
	}

	public String getImageAdditionalInfo() {
		return imageAdditionalInfo;
	}

	/**
	 * @return the imageData
	 */
	public byte[] getImageData() {
		return imageData;
	}

}
