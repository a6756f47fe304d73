/*
 * Maps an XML "return" element with a product type code and name and a list of confirmation
 * entries, exposed through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountMaintenanceConfList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountMaintenanceConf extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -5099916228872344676L;
	
	private String productTypeCode;
	private String productTypeName;
	/**
	 * Each entry element sits directly under "return" and becomes one list item, unlike the single
	 * nested object in the acknowledgement result. The getter may return null.
	 */
	@XStreamImplicit
	private ArrayList<SAccountMaintenanceConfList> obAccountMaintenanceConfResponseBeanList;

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public ArrayList<SAccountMaintenanceConfList> getObAccountMaintenanceConfResponseBeanList() {
		return obAccountMaintenanceConfResponseBeanList;
	}
	
}
