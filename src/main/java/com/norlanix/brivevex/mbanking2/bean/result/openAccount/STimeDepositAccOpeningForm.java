/*
 * Holds the values of a deposit opening form parsed from a response: customer contact, debit
 * account, amount, tenor, interest, maturity, purpose and source of funds, plus token and validity
 * flags. No setters exist, so values are fixed by deserialization and each getter returns its
 * field unchanged. Amounts, rates, dates and balances stay as strings; any parsing or formatting
 * is left to callers.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STimeDepositAccOpeningForm extends SoapBaseBean
{
	private static final long serialVersionUID = -3555297344735231870L;

	/**
	 * hardwareToken, haveHardToken and haveSoftToken are separate flags with no link enforced
	 * between them; each defaults to false when absent.
	 */
	private boolean hardwareToken;

	private boolean haveHardToken;

	private boolean haveSoftToken;

	private boolean valid;

	private String amount;

	private String currency;

	private String custEmail;

	private String custIDNumber;

	private String custPhone;

	private String debitAcctBalance;

	private String debitAcctCcy;

	private String debitAcctLabel;

	private String debitAcctNo;

	private String debitAcctProduct;

	private String depositAccountProduct;

	private String interestDate;

	private String interestPercentage;

	/**
	 * Maturity, purpose and source of funds each come as four strings, Code, Label, Name and WS,
	 * that the class keeps side by side without checking that they agree.
	 */
	private String maturityCode;

	private String maturityLabel;

	private String maturityName;

	private String maturityWS;

	private String purposeAcctOpeningCode;

	private String purposeAcctOpeningLabel;

	private String purposeAcctOpeningName;

	private String purposeAcctOpeningWS;

	private String sourceFundCode;

	private String sourceFundLabel;

	private String sourceFundName;

	private String sourceFundWS;

	private String tenor;

	private String transactionDate;

	private String promoCode;

	/**
	 * Nested debit account object held alongside the flat debitAcct fields; nothing here keeps the
	 * two in step, so either may be null while the other is set.
	 */
	private STimeDepositDebitAcc debitAccount;

	public String getAmount()
	{
		return amount;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getCustEmail()
	{
		return custEmail;
	}

	public String getCustIDNumber()
	{
		return custIDNumber;
	}

	public String getCustPhone()
	{
		return custPhone;
	}

	public STimeDepositDebitAcc getDebitAccount()
	{
		return debitAccount;
	}

	public String getDebitAcctBalance()
	{
		return debitAcctBalance;
	}

	public String getDebitAcctCcy()
	{
		return debitAcctCcy;
	}

	public String getDebitAcctLabel()
	{
		return debitAcctLabel;
	}

	public String getDebitAcctNo()
	{
		return debitAcctNo;
	}

	public String getDebitAcctProduct()
	{
		return debitAcctProduct;
	}

	public String getDepositAccountProduct()
	{
		return depositAccountProduct;
	}

	public boolean isHardwareToken()
	{
		return hardwareToken;
	}

	public boolean isHaveHardToken()
	{
		return haveHardToken;
	}

	public boolean isHaveSoftToken()
	{
		return haveSoftToken;
	}

	public String getInterestDate()
	{
		return interestDate;
	}

	public String getInterestPercentage()
	{
		return interestPercentage;
	}

	public String getMaturityCode()
	{
		return maturityCode;
	}

	public String getMaturityLabel()
	{
		return maturityLabel;
	}

	public String getMaturityName()
	{
		return maturityName;
	}

	public String getMaturityWS()
	{
		return maturityWS;
	}

	public String getPurposeAcctOpeningCode()
	{
		return purposeAcctOpeningCode;
	}

	public String getPurposeAcctOpeningLabel()
	{
		return purposeAcctOpeningLabel;
	}

	public String getPurposeAcctOpeningName()
	{
		return purposeAcctOpeningName;
	}

	public String getPurposeAcctOpeningWS()
	{
		return purposeAcctOpeningWS;
	}

	public String getSourceFundCode()
	{
		return sourceFundCode;
	}

	public String getSourceFundLabel()
	{
		return sourceFundLabel;
	}

	public String getSourceFundName()
	{
		return sourceFundName;
	}

	public String getSourceFundWS()
	{
		return sourceFundWS;
	}

	public String getTenor()
	{
		return tenor;
	}

	public String getTransactionDate()
	{
		return transactionDate;
	}

	/**
	 * Defaults to false if the response omits it.
	 */
	public boolean isValid()
	{
		return valid;
	}

    public String getPromoCode()
    {
        return promoCode;
    }
}
