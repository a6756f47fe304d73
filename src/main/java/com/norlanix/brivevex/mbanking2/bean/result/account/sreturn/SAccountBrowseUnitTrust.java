/*
 * Maps an XML "return" element whose repeated unit-trust detail children form one implicit list,
 * read through getBrowseUnitTrustList.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountBrowseUnitTrust extends SoapShareBaseBean {

	private static final long serialVersionUID = -7169662399313361764L;

	@XStreamImplicit
	private ArrayList<SAccountUnitTrustDetail> unitTrustDetailList;

	/**
	 * Returns the field unitTrustDetailList directly, with no empty-list fallback, so callers must
	 * allow for null.
	 */
	public ArrayList<SAccountUnitTrustDetail> getBrowseUnitTrustList() {
		return unitTrustDetailList;
	}
}
