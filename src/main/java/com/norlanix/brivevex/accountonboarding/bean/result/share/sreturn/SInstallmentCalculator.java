/*
 * Installment calculation result read from an XML element named return. The monthly installment
 * and down payment arrive as strings, so any arithmetic needs parsing first.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SInstallmentCalculator extends SoapShareBaseBean {
	private static final long serialVersionUID = 841923558702356282L;
	private String monthlyInstallment, downpayment;

	public String getMonthlyInstallment() {
		return monthlyInstallment;
	}

	public String getDownpayment() {
		return downpayment;
	}
}
