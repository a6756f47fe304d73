/*
 * Source-of-funds account list for forex, read from a SOAP "return" element whose account items
 * sit directly inside it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexAcc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value="return")
public class SForexSOFList extends SoapShareBaseBean {

	private static final long serialVersionUID = -1175424317299487533L;

	@XStreamImplicit
	private ArrayList<SForexAcc> obAccountList;

	public ArrayList<SForexAcc> getObAccountList() {
		return obAccountList;
	}



}
