/*
 * Holds a profile reply read from XML: XStream maps the element named return onto this class and
 * fills its private fields by reflection, since nothing else in the class sets them. Callers then
 * only read the values back: the error code, description and request id, beside five nested
 * sections of profile data.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIBusinessAdd;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIBusinessInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIFinancialInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIMailingAddInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIPersonalInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Other result classes in this package carry the same alias, so the element name alone does not
 * decide which of them a reply becomes.
 */
@XStreamAlias("return")
public class SEditProfileCustomerProfile extends SoapShareBaseBean {

	private static final long serialVersionUID = -9153394154832375853L;
	
	private String errorCode;
	private String errorDesc;
	private String rqUuid;
	
	/**
	 * Each section is built from its own child element and stays null when the reply leaves that
	 * element out.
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
