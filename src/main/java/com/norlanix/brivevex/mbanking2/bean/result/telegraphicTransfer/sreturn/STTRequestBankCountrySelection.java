/*
 * Holds the STTListCountry entries returned in an XML return element; there is no setter, so only
 * unmarshalling fills the list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STTRequestBankCountrySelection extends SoapShareBaseBean{

	
	private static final long serialVersionUID = 6622446224157537515L;
	@XStreamImplicit
	private ArrayList<STTListCountry> listCountry;

	public ArrayList<STTListCountry> getListCountry() {
		// A missing list yields a fresh empty list that is not stored, so changes to it never
		// reach this object.
		if (listCountry==null){
			return new ArrayList<STTListCountry>();
		}
		return listCountry;
	}
}
