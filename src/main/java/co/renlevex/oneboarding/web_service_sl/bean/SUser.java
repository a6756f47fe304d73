/*
 * Read-only SOAP bean for the user: CIF number, login id, mobile number, last login and logout
 * dates, and two flags.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

public class SUser extends SoapBaseBean {

	private static final long serialVersionUID = -1955966825615115014L;
	
	private String cifNumber;
	private String lastLoginDate;
	private String lastLogoutDate;
	private String loginId;
	/**
	 * Primitive boolean, read through isMach, and false unless filled.
	 */
	private boolean mach;
	private String mobileNumber;
	private boolean tncFlag;

	public String getCifNumber() {
		return cifNumber;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public String getLastLogoutDate() {
		return lastLogoutDate;
	}

	public String getLoginId() {
		return loginId;
	}

	public boolean isMach() {
		return mach;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public boolean isTncFlag() {
		return tncFlag;
	}
}
