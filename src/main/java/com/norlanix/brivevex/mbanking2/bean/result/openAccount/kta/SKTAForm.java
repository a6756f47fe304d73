/*
 * XStream maps a SOAP "return" element onto this class to give the form limits for a KTA request.
 * The minimum and maximum plafond each come as a single MapPojo, while the tenor years come as an
 * SMapPojo. Only getters exist, so each value comes from the response and stays null when its
 * element is absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SKTAForm extends SoapShareBaseBean {

	private static final long serialVersionUID = -264011406693778099L;
	
	private MapPojo minimumPlafond;
	private MapPojo maximumPlafond;
	private SMapPojo listTenorYears;

	
	public SMapPojo getListTenorYears() {
		return listTenorYears;
	}

	public MapPojo getMaximumPlafond() {
		return maximumPlafond;
	}

	public MapPojo getMinimumPlafond() {
		return minimumPlafond;
	}

}
