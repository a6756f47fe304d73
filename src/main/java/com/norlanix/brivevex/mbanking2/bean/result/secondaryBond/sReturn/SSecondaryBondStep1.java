/*
 * XStream target for the first-step 'return' reply of the bond flow. It holds risk profile code,
 * description and expiry data, an error message string, a terms URL, a list of bond summaries and
 * several boolean flags. XStream fills every field from the element whose name matches the field
 * name, and callers read them through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SBondSummary;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSecondaryBondStep1 extends SoapShareBaseBean{
	
	private static final long serialVersionUID = -8057133259837266047L;
	private String riskProfileCode;
	private String riskProfileDesc;
	private String errorMessageCOT;
	private String tncUrl;
	private boolean ntiRedirect;
	private String riskProfileExpiredDate;
	/**
	 * Implicit collection: bond summary elements appear directly under 'return' with no wrapping
	 * element.
	 */
	@XStreamImplicit
	private ArrayList<SBondSummary> bondSummary;
	private boolean cutOffFlag;
	/**
	 * The field name itself carries the 'is' prefix, so XStream matches an element with that exact
	 * name; the getter reuses the same name.
	 */
	private boolean isPendingBond;
	private boolean riskProfileExpired;
	public String getRiskProfileCode() {
		return riskProfileCode;
	}
	public String getRiskProfileDesc() {
		return riskProfileDesc;
	}
	public String getErrorMessageCOT() {
		return errorMessageCOT;
	}
	public String getTncUrl() {
		return tncUrl;
	}
	public String getRiskProfileExpiredDate() {
		return riskProfileExpiredDate;
	}
	public boolean isNtiRedirect() {
		return ntiRedirect;
	}
	public ArrayList<SBondSummary> getBondSummary() {
		return bondSummary;
	}
	public boolean isCutOffFlag() {
		return cutOffFlag;
	}
	public boolean isPendingBond() {
		return isPendingBond;
	}
	public boolean isRiskProfileExpired() {
		return riskProfileExpired;
	}

}
