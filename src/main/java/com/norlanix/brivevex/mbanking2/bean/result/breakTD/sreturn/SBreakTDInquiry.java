/*
 * Maps an XML element named return onto an inquiry result. It holds an account bean, the deposit,
 * interest, penalty and received amounts as BigDecimal, an allowProcess flag, and two strings,
 * startCOT and endCOT. Fields have only getters, so they are filled by whatever writes them
 * directly. Until then an amount reads as null and allowProcess reads as false.
 */
package com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.SBreakTDAccountBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.math.BigDecimal;

@XStreamAlias("return")
public class SBreakTDInquiry extends SoapShareBaseBean {
	private static final long serialVersionUID = -7502309644746600196L;
	private SBreakTDAccountBean receivedAccount;
	private BigDecimal depositAmount;
	private BigDecimal interest;
	private BigDecimal penaltyAmount;
	private BigDecimal amountReceived;
	private boolean allowProcess;
	private String startCOT;
	private String endCOT;

	public SBreakTDAccountBean getReceivedAccount() {
		return receivedAccount;
	}

	public BigDecimal getDepositAmount() {
		return depositAmount;
	}

	public BigDecimal getInterest() {
		return interest;
	}

	public BigDecimal getPenaltyAmount() {
		return penaltyAmount;
	}

	public BigDecimal getAmountReceived() {
		return amountReceived;
	}

	public boolean isAllowProcess() {
		return allowProcess;
	}

	public String getStartCOT() {
		return startCOT;
	}

	public String getEndCOT() {
		return endCOT;
	}
}
