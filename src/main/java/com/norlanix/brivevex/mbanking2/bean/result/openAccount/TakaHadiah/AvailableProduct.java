/*
 * Holds one product option from a service reply, with every figure (tenor, installment, initial
 * saving, target, penalty, rate) kept as text. It has no setters or constructor, so its fields are
 * filled by field-level deserialization. ProductPackage nests these in its product list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class AvailableProduct extends SoapBaseBean {

	private static final long serialVersionUID = -2733371687011344396L;

	/**
	 * A reply that omits an element leaves that field null, so any getter here may return null and
	 * amounts must be parsed before arithmetic.
	 */
	private String tenor;
    private String productCode;
    private String monthlyInstallment;
    private String initialSaving;
    private String targetAmount;
    private String penalty;
    private String interestRate;
    private String programCode;

    public String getTenor() {
		return tenor;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getMonthlyInstallment() {
		return monthlyInstallment;
	}

	public String getInitialSaving() {
		return initialSaving;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public String getPenalty() {
		return penalty;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public String getProgramCode() {
		return programCode;
	}
    
}
