/*
 * Maps the "return" element of the get-my-information reply into five nested sections: emergency
 * contact, my information, optional, personal and work information. XStream builds each section
 * object from the child element whose name matches the field. The getters return the fields as
 * they are, with no defaults, so a section missing from the reply comes back as null and callers
 * must check it before reading from it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.EmergencyContactInfo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.MyInformation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.OptionalInformation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.PersonalInformation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.WorkInformation;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Get My Information
 */
@XStreamAlias("return")
public class SSLGetMyInformation extends SoapShareBaseBean {

	private static final long serialVersionUID = 1250065361686603509L;

	private EmergencyContactInfo emergencyContactInfo;
	private MyInformation myInformation;
	private OptionalInformation optionalInformation;
	private PersonalInformation personalInformation;
	private WorkInformation workInformation;

	public EmergencyContactInfo getEmergencyContactInfo() {
		return emergencyContactInfo;
	}

	public MyInformation getMyInformation() {
		return myInformation;
	}

	public OptionalInformation getOptionalInformation() {
		return optionalInformation;
	}

	public PersonalInformation getPersonalInformation() {
		return personalInformation;
	}

	public WorkInformation getWorkInformation() {
		return workInformation;
	}
}
