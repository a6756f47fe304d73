/*
 * Account subtype that also carries a list of accounts, with a static helper that puts a
 * placeholder entry in front of an account list for selection lists.
 */
package com.brivevex.onemobileapp.app.Main.models;

import com.lib.ocbcnispcore.domain.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountInfo extends Account implements Serializable{
	private List<Account> listAccount;

	/**
	 * Returns a new list whose element 0 is a blank Account whose status description is "SELECT
	 * ACCOUNT NUMBER", followed by the input accounts in their given order; the input list is not
	 * modified.
	 */
	public static ArrayList<Account> addSection(ArrayList<Account> list) {
		ArrayList<Account> tempAcc = new ArrayList<Account>();
		Collections.sort(tempAcc);
		Account accountNumberSelect = new Account();
		accountNumberSelect.setStatusDesc("Select Account Number".toUpperCase());
		tempAcc.add(accountNumberSelect);

		for (int i = 0; i < list.size(); i++) {
			tempAcc.add(list.get(i));
		}

		return tempAcc;
	}

	public List<Account> getListAccountInfo(){
		return listAccount;
	}

	public void setListAccountInfo(List<Account> list){
		listAccount = list;
	}
}
