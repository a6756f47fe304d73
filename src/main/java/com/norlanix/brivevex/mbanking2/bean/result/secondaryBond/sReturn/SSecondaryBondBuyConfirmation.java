/*
 * XStream target for the 'return' element of a bond buy confirmation reply. It holds a transaction
 * id, the input face value and total proceeds as strings, plus nested account and product detail
 * beans. Only getters exist, so XStream fills the fields by matching element names to field names.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SSecondaryBondBuyConfirmation extends SoapShareBaseBean{
	
	private static final long serialVersionUID = 9081057267628681928L;
	private String transactionId;
	private String faceValueInput;
	private String totalProceed;
	private SListAccountBean account;
	private SProductDetails productDetails;
	
	public SListAccountBean getAccount() {
		return account;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public String getFaceValueInput() {
		return faceValueInput;
	}
	public String getTotalProceed() {
		return totalProceed;
	}
	public SProductDetails getProductDetails() {
		return productDetails;
	}

}
