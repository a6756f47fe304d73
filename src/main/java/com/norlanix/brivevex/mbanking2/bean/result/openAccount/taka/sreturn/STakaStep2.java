/*
 * Holds the tenor map and two insurance indicators read from a "return" element, converting the
 * string flags to booleans when they are queried.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STakaStep2 extends SoapShareBaseBean {
	
	private SMapPojo listTenor;
	private String isInsurance;
	private String insuranceEligibilityFlag;

	
	public boolean isInsuranceEligibilityFlag() {

		return Boolean.valueOf(insuranceEligibilityFlag);
	}
	
	public boolean isInsurance() {
		
		// True for any non-empty value other than "N" or "n": "Y" or "X" give true, while null or
		// "" give false.
		return !TextUtils.isEmpty(isInsurance) && !this.isInsurance.equalsIgnoreCase("N");
	}

	public SMapPojo getListTenor() {
		return listTenor;
	}

}
