/*
 * Maps a SOAP "return" element carrying one registration flag for a username.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingValidateUsername extends SoapShareBaseBean {

	private static final long serialVersionUID = -4517406652924094972L;

	/**
	 * Its getter is isRegister(), and the value reads false whenever the response leaves it unset.
	 */
	private boolean isRegister;

	public SAccountOnBoardingValidateUsername() {

	}

	/**
	 * @return the isRegister
	 */
	public boolean isRegister() {
		return isRegister;
	}

}
