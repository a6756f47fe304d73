/*
 * Holds a profile retrieval reply from XML: XStream fills the error fields, a permission flag with
 * its COT window and message, and five nested profile sections. Every getter returns its field
 * unchanged, so absent elements read as null, or as false for the flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIBusinessAdd;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIBusinessInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIFinancialInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIMailingAddInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIPersonalInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEditProfileRetriveCustomerProfile extends SoapShareBaseBean {


	private static final long serialVersionUID = -2710989579208665112L;

	
	private String errorCode;
	private String errorDesc;
	private String rqUuid;
	
	/**
	 * A primitive, so a reply without this element leaves it false rather than null.
	 */
	private boolean allowProcess;
	/**
	 * startCOT and endCOT stay as the raw text of the reply; nothing in this class parses or
	 * compares them, so any check against the current time lies with callers.
	 */
	private String startCOT;
	private String endCOT;
	private String errorMessageCOT;
	
	/**
	 * These are the same five section types as in SEditProfileCustomerProfile, each null when its
	 * element is missing.
	 */
	private SEPIPersonalInfo personalInformation;
	private SEPIMailingAddInfo mailingAddressInformation;
	private SEPIFinancialInfo financialInformation;
	private SEPIBusinessInfo businessInformation;
	private SEPIBusinessAdd businessAddress;
	public String getErrorCode() {
		return this.errorCode;
	}

	public String getErrorDesc() {
		return this.errorDesc;
	}

	public String getRqUuid() {
		return this.rqUuid;
	}

	public boolean isAllowProcess() {
		return this.allowProcess;
	}

	public String getStartCOT() {
		return this.startCOT;
	}

	public String getEndCOT() {
		return this.endCOT;
	}

	public String getErrorMessageCOT() {
		return this.errorMessageCOT;
	}

	public SEPIPersonalInfo getPersonalInformation() {
		return this.personalInformation;
	}

	public SEPIMailingAddInfo getMailingAddressInformation() {
		return this.mailingAddressInformation;
	}

	public SEPIFinancialInfo getFinancialInformation() {
		return this.financialInformation;
	}

	public SEPIBusinessInfo getBusinessInformation() {
		return this.businessInformation;
	}

	public SEPIBusinessAdd getBusinessAddress() {
		return this.businessAddress;
	}
}
