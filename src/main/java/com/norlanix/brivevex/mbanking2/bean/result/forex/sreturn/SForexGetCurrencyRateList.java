/*
 * Currency rate list result read from a SOAP "return" element: a countdown value, a currency list,
 * the currency pairs and a list of all currencies.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListPairCcy;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value="return")
public class SForexGetCurrencyRateList extends SoapShareBaseBean{

	private static final long serialVersionUID = 5798930061333912974L;

	private String countdown;
	/**
	 * Implicit collections: the items appear as repeated elements directly inside "return" with no
	 * wrapping list element. When none appear, the field can stay null, and the getters return it
	 * as is.
	 */
	@XStreamImplicit
	private ArrayList<String> listCcy;
	@XStreamImplicit
	private ArrayList<SForexListPairCcy> listPairCcy;
	@XStreamImplicit
	public ArrayList<String> listAllCcy;

	public String getCountdown() {
		return countdown;
	}

	public ArrayList<String> getListCcy() {
		return listCcy;
	}

	public ArrayList<SForexListPairCcy> getListPairCcy() {
		return listPairCcy;
	}

	public ArrayList<String> getlistAllCcy() {
		return listAllCcy;
	}



}
