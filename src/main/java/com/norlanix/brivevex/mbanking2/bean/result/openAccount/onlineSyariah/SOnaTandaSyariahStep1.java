package com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SOnaTandaSyariahStep1 extends SoapShareBaseBean {
	boolean allowProcess;
	/**
	 * Implicit, so product items sit directly under "return" with no wrapper element. The list
	 * stays null, not empty, when no item is present.
	 */
	@XStreamImplicit
	ArrayList<ObTandaSyariahProduct> listTandaSyariahProduct;
	String baseCurrency;
	String code;
	String startCOT;
	String endCOT;
	boolean showReferralFlag;
	SMapPojo listSourceofFund;
	SMapPojo listPurpose;
	/**
	 * Also implicit, so option strings appear as repeated elements with no wrapper. The list is
	 * likewise null when none are sent.
	 */
	@XStreamImplicit
	ArrayList<String> cardDeliveryOptionList;
	ObCustomerAddress custAddress;
	
	// Input value
	boolean userInputATMCard;
	/**
	 * Defaults to 0 until set, so an unset value looks the same as an explicit 0.
	 */
	int userInputCurrentIndex;
	String userInputPurpose;
	String userInputDeliveryCard;
	String userInputSof;
	String userInputReferralCode;
	
	/**
	 * @return the allowProcess
	 */
	public boolean isAllowProcess() {
		return allowProcess;
	}

	/**
	 * @return the baseCurrency
	 */
	public String getBaseCurrency() {
		return baseCurrency;
	}

	/**
	 * @return the cardDeliveryOptionList
	 */
	public ArrayList<String> getCardDeliveryOptionList() {
		return cardDeliveryOptionList;
	}

	/**
	 * @return the custAddress
	 */
	public ObCustomerAddress getCustAddress() {
		return custAddress;
	}

	/**
	 * @return the listPurpose
	 */
	public SMapPojo getListPurpose() {
		return listPurpose;
	}

	/**
	 * @return the listSourceofFund
	 */
	public SMapPojo getListSourceOfFund() {
		return listSourceofFund;
	}

	/**
	 * @return the listTandaSyariahProduct
	 */
	public ArrayList<ObTandaSyariahProduct> getListTandaSyariahProduct() {
		return listTandaSyariahProduct;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the startCOT
	 */
	public String getStartCOT() {
		return startCOT;
	}

	/**
	 * @return the endCOT
	 */
	public String getEndCOT() {
		return endCOT;
	}

	/**
	 * @return the showReferralFlag
	 */
	public boolean isShowReferralFlag() {
		return showReferralFlag;
	}

	/**
	 * @return the userInputReferralCode
	 */
	public String getUserInputReferralCode() {
		return userInputReferralCode;
	}

	/**
	 * @param userInputReferralCode
	 *            the userInputReferralCode to set
	 */
	public void setUserInputReferralCode(String userInputReferralCode) {
		this.userInputReferralCode = userInputReferralCode;
	}

	/**
	 * @return the userInputSof
	 */
	public String getUserInputSof() {
		return userInputSof;
	}

	/**
	 * @param userInputSof
	 *            the userInputSof to set
	 */
	public void setUserInputSof(String userInputSof) {
		this.userInputSof = userInputSof;
	}

	/**
	 * @return the userInputPurpose
	 */
	public String getUserInputPurpose() {
		return userInputPurpose;
	}

	/**
	 * @param userInputPurpose
	 *            the userInputPurpose to set
	 */
	public void setUserInputPurpose(String userInputPurpose) {
		this.userInputPurpose = userInputPurpose;
	}

	/**
	 * @return the userInputATMCard
	 */
	public boolean isUserInputATMCard() {
		return userInputATMCard;
	}

	/**
	 * @param userInputATMCard
	 *            the userInputATMCard to set
	 */
	public void setUserInputATMCard(boolean userInputATMCard) {
		this.userInputATMCard = userInputATMCard;
	}

	/**
	 * @return the userInputDeliveryCard
	 */
	public String getUserInputDeliveryCard() {
		return userInputDeliveryCard;
	}

	/**
	 * @param userInputDeliveryCard
	 *            the userInputDeliveryCard to set
	 */
	public void setUserInputDeliveryCard(String userInputDeliveryCard) {
		this.userInputDeliveryCard = userInputDeliveryCard;
	}

	/**
	 * @return the userInputCurrentIndex
	 */
	public int getUserInputCurrentIndex() {
		return userInputCurrentIndex;
	}

	/**
	 * @param userInputCurrentIndex
	 *            the userInputCurrentIndex to set
	 */
	public void setUserInputCurrentIndex(int userInputCurrentIndex) {
		this.userInputCurrentIndex = userInputCurrentIndex;
	}
}
