/*
 * Maps an XML "return" element that describes one account, holding values for many product kinds
 * as strings. Getters hand values out in three styles. Amounts pass through
 * SHFormatter.Amount.format. Some dates are re-patterned from "MMM dd, yyyy hh:mm:ss a" by
 * SHDateTime.Formatter. Account and card numbers go through Formatter.Account.format, keyed by the
 * account type parsed from accountType. Several values also have a Raw or Original getter that
 * returns the stored text unchanged for code that needs it unformatted. Repeated child elements
 * fill implicit lists. Only the transaction-history and account-listing getters substitute a new
 * object for null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountMaintenance;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountMultiCurrency;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.SMaturityList;
import com.norlanix.brivevex.mbanking2.bean.result.account.SobAccMaintenanceListBean;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountDetail extends SoapShareBaseBean {

	/**
	 * Kept fixed so Java serialization stays compatible. Changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = -5567792690475216191L;

	/**
	 * Values are stored exactly as received from the XML. All formatting happens in the getters on
	 * each call, never on storage.
	 */
	private String productCode = "";
	private String productName = "";
	private String accountType = "";
	private String balance = "";
	private String availableBalance = "";
	private String holdBalance = "";
	private String overdraftBalance = "";
	private String accountNo = "";
	private String accountCcy = "";

	private String tenor = "";
	private String tenorCode = "";
	private String interestRate = "";
	private String amountDue = "";
	private String effectiveDate = "";
	private String maturityDate = "";
	private String receiptNo = "";
	private String estimatedAmount = "";
	private String outstandingUnit = "";
	private String netAssetValue = "";
	private String statusDesc = "";
	private String policyNo = "";
	private String amount = "";
	private String lastCapitalRepaymentDate = "";
	private String ccNumber = "";
	private String pointAvailable = "";
	private String ccLimit = "";
	private String lastBilledPay = "";
	private String totalPage = "";
	private String maturityValue = "";
	private String cutOffTime = "";
	private String denomination = "";
	private String initialInvestment = "";
	private String investmentLength = "";
	private String change = "";
	private String coveragePeriod = "";
	private String fundValue = "";
	private String insuredName = "";
	/**
	 * Read through getNAV, which formats it with the one-argument amount form, while netAssetValue
	 * is formatted with a true flag.
	 */
	private String NAV = "";
	private String paymentAmount = "";
	private String paymentDuration = "";
	private String paymentFrequency = "";
	private String productCompany = "";
	private String riskTolerance = "";
	private String subscriptionDate = "";
	private String sumAssured = "";
	/**
	 * Read two ways: isAutoRenewal compares it with "Y", and getAutoRenewal returns the text
	 * unchanged.
	 */
	private String autoRenewal = "";
	private String interestAmount = "";
	private String principleAmount = "";
	private String relatedAccountNo = "";
	private String relatedAccountProductName = "";
	private String targetAmount = "";
	private String durationTerm = "";
	private String durationPeriod = "";
	private String dueDate = "";
	private String accountId = "";
	private String monthlyPayment = "";
	private String outstandingBalance = "";
	private String totalLoan = "";
	private String lastStatementBalance = "";
	private String minPayment = "";
	private String tdRenewalCounter = "";
	private String tdRenewalCounterCode = "";
	private String policyStatus = "";

	/**
	 * A single nested element, not a list. getAccountListing replaces null with a new
	 * SAccountListing.
	 */
	private SAccountListing accountListing;

	/**
	 * Each matching child element becomes one item directly, with no wrapper element around the
	 * group.
	 */
	@XStreamImplicit
	private ArrayList<SAccountTraxHistory> accountTransactionHistoryBeanList;

	@XStreamImplicit
	private ArrayList<SMaturityList> maturityInstructionListing;

	@XStreamImplicit
	private ArrayList<SAccountMultiCurrency> refreshMultiCurrencyBeanList;

	@XStreamImplicit
	private ArrayList<SAccountMultiCurrency> refreshPointAccountBeanList;
	
	/**
	 * The annotation applies to all three variables declared on this line, so each one is an
	 * implicit list of plain strings.
	 */
	@XStreamImplicit
	private ArrayList<String> investmentProduct, ridersInsurance, investmentPolicy;

	private SAccountMaintenance sAccountMaintenance;

	/**
	 * Primitive flags stay false when the response does not set them.
	 */
	private boolean isAllowedPayment;
	private boolean isAllowedPurchase;
	private boolean isAllowedTransfer;
	
	/**
	 * Unlike the text fields above, these two strings have no initializer, so they stay null until
	 * set.
	 */
	private String totalAllData;
	private boolean isSyariahProduct;
	private String subscriptionType;
	
	private SobAccMaintenanceListBean obAccountMaintenanceListBean;

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Parses the stored code on every call rather than caching it. getAccountNo and getCcNumber
	 * call this to choose their format.
	 */
	public SAccountListing.AccountType getAccountType() {
		return SAccountListing.AccountType.fromString(accountType);
	}

	/**
	 * Returns formatted text only. Unlike availableBalance, balance has no raw getter.
	 */
	public String getBalance() {
		return SHFormatter.Amount.format(balance);
	}

	public String getAvailableBalance() {
		return SHFormatter.Amount.format(availableBalance);
	}

	/**
	 * Returns the stored text untouched, the unformatted form of getAvailableBalance.
	 */
	public String getAvailableBalanceRaw() {
		return availableBalance;
	}

	public String getHoldBalance() {
		return SHFormatter.Amount.format(holdBalance);
	}

	/**
	 * Returns holdBalance unformatted, the raw form of what getHoldBalance formats.
	 */
	public String getUnHoldBalanceRaw() {
		return holdBalance;
	}

	public String getOverdraftBalance() {
		return SHFormatter.Amount.format(overdraftBalance);
	}

	public String getOverdraftBalanceRaw() {
		return overdraftBalance;
	}

	/**
	 * The result depends on accountType as well as on the number, because the type selects the
	 * format. getOriginalAccountNo and getAccountNoRaw both return the stored number.
	 */
	public String getAccountNo() {
		return Formatter.Account.format(accountNo, getAccountType());
	}

	/**
	 * Returns the same value as getAccountNoRaw: the number exactly as received.
	 */
	public String getOriginalAccountNo() {
		return accountNo;
	}

	public String getAccountNoRaw() {
		return accountNo;
	}

	public String getAccountCcy() {
		return accountCcy;
	}

	public String getTenor() {
		return tenor;
	}

	public String getTenorCode() {
		return tenorCode;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public String getAmountDue() {
		return SHFormatter.Amount.format(amountDue);
	}

	/**
	 * Reads the server pattern "MMM dd, yyyy hh:mm:ss a", which is a short month name, day,
	 * four-digit year and 12-hour time with AM/PM. It rewrites the value as "dd MMM yyyy", which
	 * drops the time. getEffectiveDateNormal, getMaturityDate and getDueDate share this input
	 * pattern, so a change in the server date format must be made in all four.
	 */
	public String getEffectiveDate() {
		return SHDateTime.Formatter.
				fromValueToValue(effectiveDate, "MMM dd, yyyy hh:mm:ss a",
						"dd MMM yyyy");
	}

	/**
	 * Uses the same input pattern as getEffectiveDate but keeps only the month and year, as
	 * "MM/yyyy".
	 */
	public String getEffectiveDateNormal() {
		return SHDateTime.Formatter.
				fromValueToValue(effectiveDate, "MMM dd, yyyy hh:mm:ss a",
						"MM/yyyy");
	}

	public String getMaturityDate() {
		return SHDateTime.Formatter.
				fromValueToValue(maturityDate, "MMM dd, yyyy hh:mm:ss a",
						"dd MMM yyyy");
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public String getEstimatedAmount() {
		return SHFormatter.Amount.format(estimatedAmount);
	}

	/**
	 * Passes true as the second argument, unlike most amount getters. getNetAssetValue does the
	 * same.
	 */
	public String getOutstandingUnit() {
		return SHFormatter.Amount.format(outstandingUnit, true);
	}

	public String getNetAssetValue() {
		return SHFormatter.Amount.format(netAssetValue, true);
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public String getAmount() {
		return SHFormatter.Amount.format(amount);
	}

	public String getLastCapitalRepaymentDate() {
		return lastCapitalRepaymentDate;
	}

	/**
	 * Formats the card number with the same account-type rule as getAccountNo. getCcNumberRaw
	 * gives the stored text.
	 */
	public String getCcNumber() {
		return Formatter.Account.format(ccNumber, getAccountType());
	}

	public String getCcNumberRaw() {
		return ccNumber;
	}

	public String getPointAvailable() {
		return pointAvailable;
	}

	public String getCcLimit() {
		return SHFormatter.Amount.format(ccLimit);
	}

	public String getLastBilledPay() {
		return lastBilledPay;
	}

	public String getTotalPage() {
		return totalPage;
	}

	/**
	 * The only setter in the class, so statusDesc is the one value callers can overwrite after
	 * parsing.
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * Returned as stored with no empty-list fallback, so callers must allow for null. The same
	 * holds for getRefreshPointAccountBeanList.
	 */
	public ArrayList<SAccountMultiCurrency> getRefreshMultiCurrencyBeanList() {
		return refreshMultiCurrencyBeanList;
	}

	public ArrayList<SAccountMultiCurrency> getRefreshPointAccountBeanList() {
		return refreshPointAccountBeanList;
	}

	/**
	 * Returns a new empty list when the field is null. That list is not stored, so items added to
	 * it are dropped and each call builds another.
	 */
	public ArrayList<SAccountTraxHistory> getAccountTransactionHistoryBeanList() {
		if(accountTransactionHistoryBeanList == null)
			return new ArrayList<>();

		return accountTransactionHistoryBeanList;
	}

	public String getMaturityValue() {
		return maturityValue;
	}

	public String getCutOffTime() {
		return cutOffTime;
	}

	public String getDenomination() {
		return denomination;
	}

	public String getInitialInvestment() {
		return initialInvestment;
	}

	public String getInvestmentLength() {
		return investmentLength;
	}

	public ArrayList<String> getInvestmentPolicy() {
		return investmentPolicy;
	}

	public String getChange() {
		return change;
	}

	public String getCoveragePeriod() {
		return coveragePeriod;
	}

	public String getFundValue() {
		return SHFormatter.Amount.format(fundValue);
	}

	public String getInsuredName() {
		return insuredName;
	}

	/**
	 * Formats NAV with the one-argument form, while getNetAssetValue formats netAssetValue with
	 * true.
	 */
	public String getNAV() {
		return SHFormatter.Amount.format(NAV);
	}

	public String getPaymentAmount() {
		return SHFormatter.Amount.format(paymentAmount);
	}

	public String getPaymentDuration() {
		return paymentDuration;
	}

	public String getPaymentFrequency() {
		return paymentFrequency;
	}

	public String getProductCompany() {
		return productCompany;
	}

	public String getRiskTolerance() {
		return riskTolerance;
	}

	public String getSubscriptionDate() {
		return subscriptionDate;
	}

	public String getSumAssured() {
		return SHFormatter.Amount.format(sumAssured);
	}

	public ArrayList<String> getInvestmentProduct() {
		return investmentProduct;
	}

	public ArrayList<String> getRidersInsurance() {
		return ridersInsurance;
	}

	/**
	 * Matches "Y" ignoring case, so "y" and "Y" give true, while "N", "" and any other text give
	 * false.
	 */
	public boolean isAutoRenewal() {
		return autoRenewal.equalsIgnoreCase("Y");
	}

	public String getInterestAmount() {
		return SHFormatter.Amount.format(interestAmount);
	}

	public String getPrincipleAmount() {
		return SHFormatter.Amount.format(principleAmount);
	}

	public String getRelatedAccountNo() { return relatedAccountNo; }

	public String getRelatedAccountProductName() {
		return relatedAccountProductName;
	}

	/**
	 * Returns the raw flag text that isAutoRenewal tests.
	 */
	public String getAutoRenewal() {
		return autoRenewal;
	}

	public String getTargetAmount() {
		return SHFormatter.Amount.format(targetAmount);
	}

	public String getDurationTerm() {
		return durationTerm;
	}

	public String getDurationPeriod() {
		return durationPeriod;
	}

	/**
	 * Uses the same pattern pair as getEffectiveDate and getMaturityDate, so the output is "dd MMM
	 * yyyy" with the time dropped.
	 */
	public String getDueDate() {
		return SHDateTime.Formatter.
				fromValueToValue(dueDate, "MMM dd, yyyy hh:mm:ss a",
						"dd MMM yyyy");
	}

	public String getAccountId() {
		return accountId;
	}

	public String getMonthlyPayment() {
		return SHFormatter.Amount.format(monthlyPayment);
	}

	public String getOutstandingBalance() {
		return SHFormatter.Amount.format(outstandingBalance);
	}

	public String getTotalLoan() {
		return SHFormatter.Amount.format(totalLoan);
	}

	public String getLastStatementBalance() {
		return SHFormatter.Amount.format(lastStatementBalance);
	}

	public String getMinPayment() {
		return SHFormatter.Amount.format(minPayment);
	}

	/**
	 * Returns a new SAccountListing when none was parsed. The fallback is not kept, so each call
	 * creates another one and changes to it are lost.
	 */
	public SAccountListing getAccountListing() {
		if(accountListing == null)
			return new SAccountListing();

		return accountListing;
	}

	public String getTdRenewalCounter() {
		return tdRenewalCounter;
	}

	public String getTdRenewalCounterCode() {
		return tdRenewalCounterCode;
	}

	public SAccountMaintenance getsAccountMaintenance() {
		return sAccountMaintenance;
	}

	public boolean isAllowedPayment() {
		return isAllowedPayment;
	}

	public boolean isAllowedPurchase() {
		return isAllowedPurchase;
	}

	public boolean isAllowedTransfer() {
		return isAllowedTransfer;
	}

	public String getPolicyStatus() {
		return policyStatus;
	}

	/**
	 * Returned as stored, with no empty-list fallback.
	 */
	public ArrayList<SMaturityList> getMaturityInstructionListing() {
		return maturityInstructionListing;
	}

	public String getTotalAllData() {
		return totalAllData;
	}

	
	public boolean isSyariahProduct() {
		return isSyariahProduct;
	}

	/**
	 * Returns the nested deposit account, maturity list and product code bean without a null
	 * fallback.
	 */
	public SobAccMaintenanceListBean getObAccountMaintenanceListBean() {
		return obAccountMaintenanceListBean;
	}
	
	public String getSubscriptionType() {
		return subscriptionType;
	}

}
