/*
 * XStream target for a bond sell confirmation reply. It holds a transaction id and total proceeds
 * as strings, one account bean, one product details bean and a list of product transactions.
 * Fields are filled from element names and exposed only through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductTransaction;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSecondaryBondSellConfirmation extends SoapShareBaseBean{
	
	private static final long serialVersionUID = 5682508925812075387L;
	private String transactionId;
	private String totalProceed;
	private SListAccountBean account;
	private SProductDetails productDetails;
	/**
	 * Transaction elements are read as direct children of 'return', so no wrapping element is
	 * expected around them.
	 */
	@XStreamImplicit
	private ArrayList<SProductTransaction> listProductTrx;
	
	public String getTransactionId() {
		return transactionId;
	}
	public String getTotalProceed() {
		return totalProceed;
	}
	public SListAccountBean getAccount() {
		return account;
	}
	public SProductDetails getProductDetails() {
		return productDetails;
	}
	public ArrayList<SProductTransaction> getListProductTrx() {
		return listProductTrx;
	}

}
