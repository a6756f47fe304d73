/*
 * Maps the SOAP "return" element that follows storing an image to one uuid string.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingStoreImage extends SoapShareBaseBean {

	private static final long serialVersionUID = 8138696480540079321L;

	/**
	 * This is null when the response carried no uuid.
	 */
	private String uuid;

	public SAccountOnBoardingStoreImage() {

	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

}
