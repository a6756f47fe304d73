/*
 * Terms-and-conditions result read from an XML element named return. It holds the locale, the
 * product code, a listTnC string and a list of checkbox entries.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SNyalaBisnesTnc extends SoapShareBaseBean {
	private String locale, productCode, listTnC;

	@XStreamImplicit
	ArrayList<SubBeantncCheckBoxList> tncCheckboxList;

	public String getLocale() {
		return locale;
	}

	public String getProductCode() {
		return productCode;
	}

	public ArrayList<SubBeantncCheckBoxList> getTncCheckboxList() {
		// Returns a fresh empty list when none was read, so callers can loop without a null check;
		// items added to that fresh list are not kept.
		return tncCheckboxList == null ? new ArrayList<>() : tncCheckboxList;
	}

	public String getListTnC() {
		return listTnC;
	}
}
