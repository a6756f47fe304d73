/*
 * Describes one row of an account transaction history. A row is either a transaction, a header row
 * carrying only a label, or a row linked to an SAccountListing, depending on which constructor
 * builds it. Transaction rows hold dates, descriptions, sign, amount, balance, four remarks,
 * status, an auth code, an instalment flag and an implicit list of SObIpp entries. Date and money
 * getters reformat the stored strings for display, and separate getters return the raw transaction
 * date and amount.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SAccountTraxHistory extends SoapBaseBean
{
    private static final long serialVersionUID = 117495484708742174L;

    private String transactionDate;
    private String valueDate;
    private String transDescription;
    private String trxDescription;
    private String sign;
    private String amount;
    private String balance;
    private String remark1;
    private String remark2;
    private String remark3;
    private String remark4;
    private String statusCode;
    private String statusDescription;


    private String authCode;
    /**
     * Reads as false when the response leaves it out.
     */
    private boolean eligibleInstallment;



    /**
     * Implicit, so SObIpp elements appear directly inside the row with no wrapping element. The
     * getter returns null when none were read.
     */
    @XStreamImplicit
    private ArrayList<SObIpp> listIPP;

    private SAccountListing sAccountListing;

    private String header;

    /**
     * Sets only the linked listing, and every transaction field stays null.
     */
    public SAccountTraxHistory(SAccountListing sAccountListing)
    {
        this.sAccountListing = sAccountListing;
    }

    /**
     * Sets only the header text, so getters that format dates or amounts are handed null on such a
     * row.
     */
    public SAccountTraxHistory(String header)
    {
        this.header = header;
    }

    public String getHeader()
    {
        return header;
    }

    /**
     * @return the transactionDate
     */
    public String getTransactionDate()
    {
        // Reads the raw text as "dd/MM/yyyy" and writes it as "dd MMM yyyy", so the numeric month
        // becomes a month abbreviation and slashes become spaces.
        return SHDateTime.Formatter.fromValueToValue(this.transactionDate, "dd/MM/yyyy", "dd MMM yyyy");
    }

    /**
     * @return the transactionDate
     */
    public String getOriginalTransactionDate()
    {
        return this.transactionDate;
    }

    /**
     * @return the valueDate
     */
    public String getValueDate()
    {
        return valueDate;
    }

    /**
     * @return the transDescription
     */
    public String getTransDescription()
    {
        return transDescription;
    }

    /**
     * @return the trxDescription
     */
    public String getTrxDescription()
    {
        return trxDescription;
    }

    /**
     * @return the sign
     */
    public String getSign()
    {
        return sign;
    }

    /**
     * @return the amount
     */
    public String getAmount()
    {
        // Returns the amount formatted for display; getAmountNormal gives the raw text. The sign
        // is kept separately in getSign and is not applied here.
        return SHFormatter.Amount.format(this.amount);
    }

    public String getAmountNormal()
    {
        return amount;
    }

    /**
     * @return the balance
     */
    public String getBalance()
    {
        // Always formatted, since no raw balance getter exists.
        return SHFormatter.Amount.format(this.balance);
    }

    /**
     * @return the remark1
     */
    public String getRemark1()
    {
        return remark1;
    }

    /**
     * @return the remark2
     */
    public String getRemark2()
    {
        return remark2;
    }

    /**
     * @return the remark3
     */
    public String getRemark3()
    {
        return remark3;
    }

    /**
     * @return the remark4
     */
    public String getRemark4()
    {
        return remark4;
    }

    /**
     * @return the statusCode
     */
    public String getStatusCode()
    {
        return statusCode;
    }

    /**
     * @return the statusDescription
     */
    public String getStatusDescription()
    {
        return statusDescription;
    }

    /**
     * @return the sAccountListing
     */
    public SAccountListing getsAccountListing()
    {
        return sAccountListing;
    }

    public String getAuthCode()
    {
        return authCode;
    }

    public boolean isEligibleInstallment()
    {
        return eligibleInstallment;
    }

    public ArrayList<SObIpp> getListIPP()
    {
        return listIPP;
    }
}
