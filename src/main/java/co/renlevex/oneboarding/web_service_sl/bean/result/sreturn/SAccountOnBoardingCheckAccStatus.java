/*
 * Maps the SOAP "return" element of an account status check to five strings: phone number, account
 * number, user id, a giro account number and a share link. It holds no logic, and each getter
 * returns its field as set, or null when unset.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingCheckAccStatus extends SoapShareBaseBean {

	private static final long serialVersionUID = 2503676697906475202L;

	private String phoneNumber;
	private String accountNumber;
	private String userId;
	/**
	 * This field is separate from accountNumber and has its own getter. Nothing in this class ties
	 * the two values together.
	 */
	private String accountNumberGiro;
	private String shareLink;

	public SAccountOnBoardingCheckAccStatus() {

	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the shareLink
	 */
	public String getShareLink() {
		return shareLink;
	}

	/**
	 * @return the accountNumberGiro
	 */
	public String getAccountNumberGiro() {
		return accountNumberGiro;
	}

}
