/*
 * Binds the return element of the first primary bond order step: the series name and id, the
 * investor's sid, and flags about user status, bond account and risk profile expiry, with the
 * expiry date kept as a String. It exposes only getters, so each flag is false and each string
 * null until set from outside.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrimaryBondsStep1 extends SoapShareBaseBean {
	private static final long serialVersionUID = -309444258304843025L;
	private String seri;
	private String idSeri;
	private String sid;
	private boolean isNewUser;
	private boolean isForeigner;
	private boolean isSidBondAccount;
	private boolean isPendingBondAccount;
	private boolean riskProfileExpired;
	private String riskProfileExpiredDate;

	public boolean isNewUser() {
		return isNewUser;
	}
	public boolean isForeigner() {
		return isForeigner;
	}
	public boolean isSidBondAccount() {
		return isSidBondAccount;
	}
	public boolean isPendingBondAccount() {
		return isPendingBondAccount;
	}
	public boolean isRiskProfileExpired() {
		return riskProfileExpired;
	}
	public String getSeri() {
		return seri;
	}
	public String getIdSeri() {
		return idSeri;
	}
	public String getSid() {
		return sid;
	}
	public String getRiskProfileExpiredDate() {
		return riskProfileExpiredDate;
	}
}
