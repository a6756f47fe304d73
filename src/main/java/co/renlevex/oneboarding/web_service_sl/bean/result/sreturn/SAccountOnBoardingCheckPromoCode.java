/*
 * Maps a SOAP "return" element carrying one validity flag for a promo code.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingCheckPromoCode extends SoapShareBaseBean {

	private static final long serialVersionUID = 7697585951115260796L;

	/**
	 * Because the field is named isValid, its getter is isValid(). It reads false when unset.
	 */
	private boolean isValid;

	public SAccountOnBoardingCheckPromoCode() {

	}

	/**
	 * @return the isValid
	 */
	public boolean isValid() {
		return isValid;
	}

}
