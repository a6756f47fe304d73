/*
 * Maps the SOAP "return" element that follows an image removal to one SShareMapPojo of results.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SShareMapPojo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingRemoveImage extends SoapShareBaseBean {

	/**
	 * This field is package-private, so same-package code can assign it directly. It is null when
	 * unset.
	 */
	SShareMapPojo results;

	public SAccountOnBoardingRemoveImage() {

	}

	/**
	 * @return the results
	 */
	public SShareMapPojo getResults() {
		return results;
	}

}
