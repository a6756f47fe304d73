/*
 * Carries the advice details of a placed time deposit as plain Strings with read-only getters:
 * parties, amounts, rate, dates, tenor and maturity instruction. TDForm embeds one. Nothing is
 * computed, so every value is returned exactly as received.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class TDAdvice extends SoapBaseBean {

    private static final long serialVersionUID = 3804208900341385809L;
    private String account;
    private String address;
    /**
     * amount and amountStr are separate fields, and the class does not derive one from the other.
     * Each holds whatever the reply supplied.
     */
    private String amount;
    private String amountStr;
    private String currency;
    /**
     * The dates are strings that are never parsed, so their format is whatever the reply carried.
     */
    private String endDate;
    private String interest;
    private String interestRate;
    private String location;
    private String logo;
    private String maturityInstruction;
    private String name;
    private String startDate;
    private String tax;
    private String tenor;
    /**
     * total is not computed from amount, interest and tax. Changing any of those fields leaves
     * total unchanged.
     */
    private String total;
    private String transactionDate;

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getInterest() {
        return interest;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaturityInstruction() {
        return maturityInstruction;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTax() {
        return tax;
    }

    public String getTenor() {
        return tenor;
    }

    public String getTotal() {
        return total;
    }

    public String getTransactionDate() {
        return transactionDate;
    }
}
