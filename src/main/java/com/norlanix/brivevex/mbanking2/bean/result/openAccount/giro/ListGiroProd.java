/*
 * Read-only entry for one giro product, holding its product code, currency code and minimum and
 * maximum amounts as strings. With no setters, it gets its values when SGiroSetup1's product list
 * is deserialized.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * Result listGiroProd StepOne
 * 
 */
public class ListGiroProd extends SoapBaseBean {

	private static final long serialVersionUID = 8305605578842551586L;

	String maximumAmount;
	String minimumAmount;
	String prodCode;
	String ccyCode;

	public String getCcyCode() {
		return ccyCode;
	}
	public String getMaximumAmount() {
		return maximumAmount;
	}
	public String getMinimumAmount() {
		return minimumAmount;
	}
	public String getProdCode() {
		return prodCode;
	}
	
}
