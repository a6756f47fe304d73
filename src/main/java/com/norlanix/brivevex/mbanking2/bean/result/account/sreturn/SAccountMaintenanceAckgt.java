/*
 * Maps an XML "return" element giving a product type code and name plus one nested acknowledgement
 * list object, read through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountMaintenanceAckgtList;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountMaintenanceAckgt extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 836722041083072877L;
	
	private String productTypeCode;
	private String productTypeName;
	/**
	 * A single nested element, not an implicit collection. Its children stay inside one wrapping
	 * element that maps onto SAccountMaintenanceAckgtList.
	 */
	private SAccountMaintenanceAckgtList obAccountMaintenanceAckgtResponseBeanList;

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public SAccountMaintenanceAckgtList getObAccountMaintenanceAckgtResponseBeanList() {
		return obAccountMaintenanceAckgtResponseBeanList;
	}

}
