/*
 * Holds six additional-information values of an onboarding request as plain strings, each read and
 * written through its own getter and setter with no checks, conversion or shared state.
 */
package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class CcAdditionalInformationRB extends BaseBean {

	/**
	 * Version stamp used if the bean goes through Java serialization; changing it makes copies
	 * written under the old value fail to read back.
	 */
	private static final long serialVersionUID = 2538055477873814937L;
	private String ccDeliveryLocation;
	private String ccStatementDelivery;
	private String garudaMember;
	private String hardCopyDeliveryLocation;
	private String krisflyerMember;
	/**
	 * Kept as text like every other field here, so a count such as "2" is stored unparsed, and any
	 * string, including null, is accepted.
	 */
	private String noOfCCOwn;
	
	public String getCcDeliveryLocation() {
		return ccDeliveryLocation;
	}
	public void setCcDeliveryLocation(String ccDeliveryLocation) {
		this.ccDeliveryLocation = ccDeliveryLocation;
	}
	public String getCcStatementDelivery() {
		return ccStatementDelivery;
	}
	public void setCcStatementDelivery(String ccStatementDelivery) {
		this.ccStatementDelivery = ccStatementDelivery;
	}
	public String getGarudaMember() {
		return garudaMember;
	}
	public void setGarudaMember(String garudaMember) {
		this.garudaMember = garudaMember;
	}
	public String getHardCopyDeliveryLocation() {
		return hardCopyDeliveryLocation;
	}
	public void setHardCopyDeliveryLocation(String hardCopyDeliveryLocation) {
		this.hardCopyDeliveryLocation = hardCopyDeliveryLocation;
	}
	public String getKrisflyerMember() {
		return krisflyerMember;
	}
	public void setKrisflyerMember(String krisflyerMember) {
		this.krisflyerMember = krisflyerMember;
	}
	public String getNoOfCCOwn() {
		return noOfCCOwn;
	}
	public void setNoOfCCOwn(String noOfCCOwn) {
		this.noOfCCOwn = noOfCCOwn;
	}
}
