/*
 * Maps a SOAP "return" element to one flag telling whether cached data exists. Any other content
 * belongs to SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingCacheChecking extends SoapShareBaseBean {

	private static final long serialVersionUID = 8499690956688219353L;

	/**
	 * Reads false whenever the response leaves it unset.
	 */
	private boolean isCacheExist;

	public SAccountOnBoardingCacheChecking() {

	}

	/**
	 * @return the isCacheExist
	 */
	public boolean isCacheExist() {
		return isCacheExist;
	}

}
