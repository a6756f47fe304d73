/*
 * Groups a deposit account, its maturity list and a product code as one maintenance-list entry,
 * exposed through getters with no fallback for absent values.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SobAccMaintenanceListBean extends BaseBean {
	
	private static final long serialVersionUID = 6482495339951039009L;
	
	private SDepositAccountBean depositAccount;
	private SMaturityList maturityList;
	private String productCode;
	
	public SDepositAccountBean getDepositAccount() {
		return depositAccount;
	}
	
	public SMaturityList getMaturityList() {
		return maturityList;
	}
	
	public String getProductCode() {
		return productCode;
	}

}
