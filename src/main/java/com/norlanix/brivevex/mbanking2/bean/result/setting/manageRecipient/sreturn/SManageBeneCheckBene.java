/*
 * Binds the "return" element of a beneficiary-check SOAP response into account, bank and transfer
 * fields, which XStream sets by reflection because there are no setters. Scalar getters return
 * their fields unchanged. Currency codes arrive as repeated elements gathered into one list.
 * Category and resident arrive as nested SMapPojo elements that their getters flatten into MapPojo
 * lists, and a missing element gives an empty list rather than null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SManageBeneCheckBene extends SoapShareBaseBean {

	private static final long serialVersionUID = -1258243842514305751L;
	
	private String beneficiaryName;
	private String beneMcBit;
	/**
	 * Booleans default to false when their element is missing, so an absent beneIsExisting or
	 * isOnline reads the same as an explicit false.
	 */
	private boolean beneIsExisting;
	private String beneAccountType;
	private String beneAccountStatusCode;
	private String beneAccountNo;
	private String beneAccountCcy;
	private String acctBranchCode;
	private String bankName;
	private boolean isOnline;
	@XStreamImplicit
	private ArrayList<String> listCcyCode;
	private String transactionId;
	private String transferServiceCode;
	private String beneficiaryBankBranchCode;
	private String beneficiaryBankBranch;
	private String beneficiaryBankCode;
	private SMapPojo category;
	private SMapPojo resident;
	
	
	public String getAcctBranchCode() {
		return acctBranchCode;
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
	public String getBeneAccountStatusCode() {
		return beneAccountStatusCode;
	}
	public String getBeneAccountType() {
		return beneAccountType;
	}
	public boolean isBeneIsExisting() {
		return beneIsExisting;
	}
	public String getBeneMcBit() {
		return beneMcBit;
	}
	public String getBeneficiaryBankBranch() {
		return beneficiaryBankBranch;
	}
	public String getBeneficiaryBankBranchCode() {
		return beneficiaryBankBranchCode;
	}
	public String getBeneficiaryBankCode() {
		return beneficiaryBankCode;
	}
	public String getBeneficiaryName() {
		return beneficiaryName;
	}
	public boolean isOnline() {
		return isOnline;
	}
	public ArrayList<String> getListCcyCode() {
		return listCcyCode;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public String getTransferServiceCode() {
		return transferServiceCode;
	}
	/**
	 * When no category element was parsed, each call builds a new empty list, so callers can
	 * iterate without a null check. Anything added to that list is lost, because the bean does not
	 * keep it.
	 */
	public ArrayList<MapPojo> getCategory(){
		if(category == null)
			return new ArrayList<MapPojo>();
		return category.getMapPojo();
	}
	/**
	 * Uses the same null fallback as getCategory, applied to the resident element.
	 */
	public ArrayList<MapPojo> getResident(){
		if(resident == null)
			return new ArrayList<MapPojo>();
		return resident.getMapPojo();
	}

	
}
