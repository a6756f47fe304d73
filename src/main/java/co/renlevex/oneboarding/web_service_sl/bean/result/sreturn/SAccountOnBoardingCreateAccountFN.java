/*
 * Maps the SOAP "return" element of account creation to eight strings with getters only: a
 * reference number, full name, user id, referral code, account number, email, share link and loan
 * id. Nothing is derived, and each getter returns its field, or null if the response left it out.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingCreateAccountFN extends SoapShareBaseBean {

	private static final long serialVersionUID = -2612780914079276139L;

	/**
	 * The fields are private with no setters, so only reflection, as XStream uses, can fill them.
	 * Tests must build instances the same way.
	 */
	private String referenceNumber;
	private String fullName;
	private String userId;
	private String referralCode;
	private String accountNumber;
	private String email;
	private String shareLink;
	private String loanId;

	public SAccountOnBoardingCreateAccountFN() {

	}

	/**
	 * @return the referenceNumber
	 */
	public String getReferenceNumber() {
		return referenceNumber;
	}

	/**
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @return the referralCode
	 */
	public String getReferralCode() {
		return referralCode;
	}

	/**
	 * @return the shareLink
	 */
	public String getShareLink() {
		return shareLink;
	}

	/**
	 * @return the loanId
	 */
	public String getLoanId() {
		return loanId;
	}

}
