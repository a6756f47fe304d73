/*
 * Holds terms data from a return element: a locale, a product key, checkbox entries and plain text
 * lines. The two lists are implicit, so their items sit directly under the element with no
 * wrapper.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveTnC extends SoapShareBaseBean {

	String locale;
	String productKey;

	@XStreamImplicit
	ArrayList<SubBeantncCheckboxList> tncCheckboxList;

	@XStreamImplicit
	ArrayList<String> listTnC;

	public String getLocale() {
		return locale;
	}

	public String getProductKey() {
		return productKey;
	}

	public ArrayList<SubBeantncCheckboxList> getTncCheckboxList() {
		// Adding to the empty list returned here does not change the bean, and getListTnC has no
		// such fallback.
		if (tncCheckboxList == null) {
			return new ArrayList<>();
		}
		return tncCheckboxList;
	}

	public ArrayList<String> getListTnC() {
		return listTnC;
	}
}
