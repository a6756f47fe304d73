/*
 * Holds an account overview response that XStream reads from an XML element named "return" and
 * fills by reflection, since the class has no setters. Customer identity fields, a task list and
 * two composition summaries sit beside four lists of repeated elements. Callers only read it
 * through getters, some of which replace missing data with empty objects.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatI;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatIAccountComposition;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.STaskList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOverview extends SoapShareBaseBean {

	private static final long serialVersionUID = -4486229150394708728L;

	String referenceNumber;
	String isForeigner;
	String fullName;
	String bankCode;
	String accountNumber;
	String accountStatus;
	SMapPojo lsGender;
	STaskList taskList;
	String pickupBranchFlag;
	private SWhatIAccountComposition whatIHaveAccountComposition;
	private SWhatIAccountComposition whatIOweAccountComposition;

	/**
	 * XStreamImplicit makes each SAccountListing a repeated sibling element with no wrapping list
	 * element, and the three lists below work the same way.
	 */
	@XStreamImplicit
	private ArrayList<SAccountListing> accountListing;
	@XStreamImplicit
	private ArrayList<SWhatI> whatIHave;
	@XStreamImplicit
	private ArrayList<SWhatI> whatIOwe;
	@XStreamImplicit
	private ArrayList<String> accountAddNewList;

	/**
	 * Returns a fresh empty list when the field is null but does not store it, so iteration needs
	 * no null check, yet anything added to that list is lost and each call gives a new instance.
	 */
	public ArrayList<String> getAccountAddNewList() {
		return accountAddNewList == null ? new ArrayList<String>() : accountAddNewList;
	}

	public ArrayList<SAccountListing> getAccountListing() {
		return accountListing == null ? new ArrayList<SAccountListing>() : accountListing;
	}

	public ArrayList<SWhatI> getWhatIHave() {
		return whatIHave == null ? new ArrayList<SWhatI>() : whatIHave;
	}

	public ArrayList<SWhatI> getWhatIOwe() {
		return whatIOwe == null ? new ArrayList<SWhatI>() : whatIOwe;
	}

	/**
	 * Unlike the list getters and getLsGender, this getter and the plain getters below return null
	 * when the element was absent.
	 */
	public STaskList getTaskList() {
		return taskList;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public String getIsForeigner() {
		return isForeigner;
	}

	public String getFullName() {
		return fullName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getPickupBranchFlag() {
		return pickupBranchFlag;
	}

	public SWhatIAccountComposition getWhatIOweAccountComposition() {
		return whatIOweAccountComposition;
	}

	public SWhatIAccountComposition getWhatIHaveAccountComposition() {
		return whatIHaveAccountComposition;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	/**
	 * Uses the same fallback as the list getters: a new SMapPojo, not kept, when gender data is
	 * missing.
	 */
	public SMapPojo getLsGender() {
		return lsGender == null ? new SMapPojo() : lsGender;
	}
}
