/*
 * Maps the "return" element of the get-account reply into a navigation string and a list of
 * ListAccount entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.ListAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Class ini digunakan sebagai wrapper object untuk service Get Account
 */
@XStreamAlias("return")
public class SSLGetAccount extends SoapShareBaseBean {

	private static final long serialVersionUID = -258373254067204039L;

	private String navigation;
	/**
	 * Implicit collection: each ListAccount element sits directly under "return", with no wrapping
	 * list element.
	 */
	@XStreamImplicit
	private ArrayList<ListAccount> listAccount;

	/**
	 * There is no empty-list fallback here, and nothing initializes the field, so callers must be
	 * ready for null.
	 */
	public ArrayList<ListAccount> getListAccount() {
		return listAccount;
	}

	public String getNavigation() {
		return navigation;
	}
}
