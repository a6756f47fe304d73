/*
 * Maps the SOAP "return" element of an installment calculation to five doubles: monthly
 * installment, provision fee, interest rate, total installment and total interest. The class
 * computes nothing and only exposes what the response carried.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingCalculateInstallment extends SoapShareBaseBean {

	/**
	 * These fields are package-private, so code in this package can assign them directly. Each
	 * reads 0.0 when never assigned.
	 */
	double monthlyInstallment;
	double provisionFee;
	double interestRate;
	double totalInstallment;
	double totalInterest;

	public SAccountOnBoardingCalculateInstallment() {

	}

	/**
	 * @return the monthlyInstallment
	 */
	public double getMonthlyInstallment() {
		return monthlyInstallment;
	}

	/**
	 * @return the provisionFee
	 */
	public double getProvisionFee() {
		return provisionFee;
	}

	/**
	 * @return the interestRate
	 */
	public double getInterestRate() {
		return interestRate;
	}

	/**
	 * @return the totalInterest
	 */
	public double getTotalInterest() {
		return totalInterest;
	}

	/**
	 * @return the totalInstallment
	 */
	public double getTotalInstallment() {
		return totalInstallment;
	}

}
