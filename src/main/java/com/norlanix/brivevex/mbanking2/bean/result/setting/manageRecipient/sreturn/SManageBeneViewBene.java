/*
 * Binds one beneficiary record from the "return" element of a view-beneficiary SOAP response:
 * identifiers, account and bank details, contact data and several flags. XStream writes every
 * private field by reflection through its element name, and the getters return each value
 * unchanged. Strings may therefore be null, and booleans read false when their element is absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneViewBene extends SoapShareBaseBean {

	private static final long serialVersionUID = 4204042261678297692L;

	private String beneficiaryId;
	private String bankId;
	private String beneAccountNo;
	private String beneficiaryName;
	private String nickName;
	private String beneAccountCcy;
	private String bankName;
	private String beneBankRTGSCode;
	private String beneBankCityId; 
	private String beneBankClearingId;
	private String email;
	private String benePicture;
	/**
	 * The field keeps its "is" prefix, so it binds to the element isFavFlag, and the getter
	 * isFavFlag() reads it. citizenFlag and residentFlag have no such prefix in their element
	 * names.
	 */
	private boolean isFavFlag;
	private String transferServiceGrp;
	private String transferServiceGrpDesc;
	private boolean citizenFlag;
	private boolean residentFlag;
	private String cif;
	/**
	 * updateDate and version are kept as raw text. No parsing or comparison is done on them here.
	 */
	private String updateDate;
	private String version; 
	private String phoneNumber;
	
	public String getBankId() {
		return bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBeneAccountCcy() {
		return beneAccountCcy;
	}
	public String getBeneAccountNo() {
		return beneAccountNo;
	}
	public String getBeneBankCityId() {
		return beneBankCityId;
	}
	public String getBeneBankClearingId() {
		return beneBankClearingId;
	}
	public String getBeneBankRTGSCode() {
		return beneBankRTGSCode;
	}
	public String getBenePicture() {
		return benePicture;
	}
	public String getBeneficiaryId() {
		return beneficiaryId;
	}
	public String getBeneficiaryName() {
		return beneficiaryName;
	}
	public String getCif() {
		return cif;
	}
	public boolean isCitizenFlag() {
		return citizenFlag;
	}
	public String getEmail() {
		return email;
	}
	public String getNickName() {
		return nickName;
	}
	public boolean isResidentFlag() {
		return residentFlag;
	}
	public String getTransferServiceGrp() {
		return transferServiceGrp;
	}
	public String getTransferServiceGrpDesc() {
		return transferServiceGrpDesc;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public String getVersion() {
		return version;
	}
	public boolean isFavFlag() {
		return isFavFlag;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
}
