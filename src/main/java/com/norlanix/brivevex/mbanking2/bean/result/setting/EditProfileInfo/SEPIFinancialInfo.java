/*
 * Holds financial profile values as strings: average transaction and net income, each with a
 * matching description field. The setters store values raw, and the getters return
 * SetupWS.noNullCheck of the field with surrounding whitespace trimmed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class SEPIFinancialInfo extends SoapBaseBean {

	private static final long serialVersionUID = 1328499839118094581L;

	private String averageTransaction;
	/**
	 * The description is stored apart from its code, and the two are not linked by any check here.
	 */
	private String averageTransactionDesc;
	private String netIncome;
	private String netIncomeDesc;

	public String getAverageTransaction() {
		return SetupWS.noNullCheck(averageTransaction).trim();
	}

	public void setAverageTransaction(String averageTransaction) {
		this.averageTransaction = averageTransaction;
	}

	public String getAverageTransactionDesc() {
		return SetupWS.noNullCheck(averageTransactionDesc).trim();
	}

	public void setAverageTransactionDesc(String averageTransactionDesc) {
		this.averageTransactionDesc = averageTransactionDesc;
	}

	public String getNetIncome() {
		return SetupWS.noNullCheck(netIncome).trim();
	}

	public void setNetIncome(String netIncome) {
		this.netIncome = netIncome;
	}

	public String getNetIncomeDesc() {
		return SetupWS.noNullCheck(netIncomeDesc).trim();
	}

	public void setNetIncomeDesc(String netIncomeDesc) {
		this.netIncomeDesc = netIncomeDesc;
	}

}
