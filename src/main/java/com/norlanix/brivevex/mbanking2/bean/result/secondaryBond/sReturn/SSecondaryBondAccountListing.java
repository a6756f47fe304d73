/*
 * XStream maps an XML 'return' element to this response object, which carries a list of account
 * entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSecondaryBondAccountListing extends SoapShareBaseBean{
	
	private static final long serialVersionUID = 1343367184539092633L;
	/**
	 * Implicit collection: repeated account elements sit directly under 'return' with no wrapping
	 * list element.
	 */
	@XStreamImplicit
	private ArrayList<SListAccount> listAccount;
	
	public ArrayList<SListAccount> getListAccount() {
		return listAccount;
	}

}
