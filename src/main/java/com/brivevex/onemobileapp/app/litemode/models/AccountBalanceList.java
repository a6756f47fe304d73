/*
 * Wraps a list of Account objects as the typed responseObject of a BaseResponse, so a result with
 * several accounts is read through getResponseObject.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import com.lib.ocbcnispcore.domain.Account;
import com.brivevex.onemobileapp.commons.models.BaseResponse;

import java.util.ArrayList;

public class AccountBalanceList extends BaseResponse {

	private ArrayList<Account> responseObject;

	/**
	 * Returns the stored list itself rather than a copy, and null until setResponseObject has run.
	 */
	public ArrayList<Account> getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(ArrayList<Account> responseObject) {
		this.responseObject = responseObject;
	}
}
