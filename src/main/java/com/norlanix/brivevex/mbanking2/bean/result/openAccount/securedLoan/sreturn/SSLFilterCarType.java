/*
 * Maps the "return" element of the car-type filter reply and exposes its car types as a list of
 * MapPojo entries taken out of an SMapPojo holder.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

/**
 * Class ini digunakan sebagai wrapper object untuk service Filter Car Type
 */
@XStreamAlias("return")
public class SSLFilterCarType extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 1562352941656251828L;
	
	private SMapPojo carTypeList;
	
	public ArrayList<MapPojo> getCarTypeList() {
		// When the element is absent the field stays null, so a new empty list is returned and
		// callers can iterate without a null check.
		if (carTypeList == null) return new ArrayList<MapPojo>();
		return carTypeList.getMapPojo();
	}
	
}
