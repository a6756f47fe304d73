/*
 * XStream mapping for a 'return' response that carries a list of product transaction entries,
 * exposed through one getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductTransaction;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSecondaryBondProductTransactionList extends SoapShareBaseBean{
	
	private static final long serialVersionUID = -3145784096229048588L;
	
	/**
	 * Implicit collection: each transaction element is read straight from inside 'return', with no
	 * enclosing list element.
	 */
	@XStreamImplicit
	private ArrayList<SProductTransaction> listProductTrx;

	public ArrayList<SProductTransaction> getListProductTrx() {
		return listProductTrx;
	}

}
