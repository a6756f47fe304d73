/*
 * Holds personal profile values as strings: email, plus marital status and religion, each as a
 * code with a matching description. The setters store values unchanged. The getters return
 * SetupWS.noNullCheck of the field with surrounding whitespace trimmed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class SEPIPersonalInfo extends SoapBaseBean {

	private static final long serialVersionUID = 3842022505103954869L;

	private String email;
	private String maritalStatus;
	/**
	 * Each code field has a separate description field; setting one does not update the other.
	 */
	private String maritalStatusDesc;
	private String religion;
	private String religionDesc;

	public String getEmail() {
		return SetupWS.noNullCheck(email).trim();
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMaritalStatus() {
		return SetupWS.noNullCheck(maritalStatus).trim();
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMaritalStatusDesc() {
		return SetupWS.noNullCheck(maritalStatusDesc).trim();
	}

	public void setMaritalStatusDesc(String maritalStatusDesc) {
		this.maritalStatusDesc = maritalStatusDesc;
	}

	public String getReligion() {
		return SetupWS.noNullCheck(religion).trim();
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getReligionDesc() {
		return SetupWS.noNullCheck(religionDesc).trim();
	}

	public void setReligionDesc(String religionDesc) {
		this.religionDesc = religionDesc;
	}

}
