/*
 * Describes one account row in a listing: its codes, number, balance, product and group data, plus
 * extra fields used for "create new" placeholder rows. The class implements Parcelable so a row
 * can be passed between Android components, with the Parcel constructor and writeToParcel handling
 * the same fields in the same order. Getters for account number, card number and balance turn the
 * raw strings into display form, and the raw type code is turned into an AccountType on each call.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SAccountListing extends SoapBaseBean implements Parcelable
{
    private static final long serialVersionUID = -3324292436863218152L;

    /**
     * Android looks up this public static CREATOR field to rebuild rows; createFromParcel hands
     * over to the protected Parcel constructor.
     */
    public static final Creator<SAccountListing> CREATOR = new Creator<SAccountListing>()
    {
        @Override
        public SAccountListing createFromParcel(Parcel in)
        {
            return new SAccountListing(in);
        }

        @Override
        public SAccountListing[] newArray(int size)
        {
            return new SAccountListing[size];
        }
    };

    /**
     * Maps the server's one- or two-letter type codes to named types, with NONE for any code that
     * does not match.
     */
    public enum AccountType
    {
        SAVING_ACCOUNT("S"),
        GIRO("G"),
        UNIT_TRUST("U"),
        OBLIGASI("O"),
        INSURANCE("B"),
        TIME_DEPOSIT("T"),
        TIME_DEPOSIT_SYA("TS"),
        SAVING_PROGRAMS("X"),
        MULTI_CURRENCY_ACCOUNT("M"),
        REWARD_POINT("Y"),
        CREDIT_CARD("C"),
        LOAN("L"),
        SAVING_PLAN("SP"),
        CURRENT_ACCOUNT("D"),
        NONE("NONE");

        private String value = "";

        AccountType(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * Trims the input and then compares it exactly and case-sensitively with each code in
         * declaration order. For example, " TS " gives TIME_DEPOSIT_SYA, while "s" or "" give
         * NONE. A null value throws a NullPointerException at trim().
         */
        public static AccountType fromString(String value)
        {
            for (AccountType type : AccountType.values())
            {
                if (type.getValue().equals(value.trim()))
                {
                    return type;
                }
            }

            return NONE;
        }
    }

    /**
     * Empty-string defaults mean a row built with the no-arg constructor returns "" rather than
     * null from its raw getters.
     */
    private String accountCcy = "";
    private String accountNo = "";
    private String ccNumber = "";
    private String accountType = "";
    private String availableBalance = "";
    private String index = "";
    private String productCode = "";
    private String productName = "";
    private String groupNumber = "";
    private String groupType = "";

    private boolean isCreateNew;
    /**
     * These two have no default, so they stay null unless the five-argument constructor or a
     * parcel sets them.
     */
    private String addNewTitle;
    private String addNewDescription;
    private String maturityDate = "";

    private boolean isStructured;

    public SAccountListing()
    {

    }

    /**
     * Reads ten strings, a byte, three strings and a byte. This must match writeToParcel exactly,
     * or the fields come back shifted.
     */
    protected SAccountListing(Parcel in)
    {
        this.accountCcy = in.readString();
        this.accountNo = in.readString();
        this.ccNumber = in.readString();
        this.accountType = in.readString();
        this.availableBalance = in.readString();
        this.index = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.groupNumber = in.readString();
        this.groupType = in.readString();

        // A boolean is stored as one byte, and any non-zero value reads as true.
        this.isCreateNew = (in.readByte() != 0);
        this.addNewTitle = in.readString();
        this.addNewDescription = in.readString();
        this.maturityDate = in.readString();

        this.isStructured = in.readByte() != 0;
    }

    /**
     * Builds a placeholder "create new" row with isCreateNew set to true. Its accountType stays
     * "", so getAccountType returns NONE.
     */
    public SAccountListing(boolean flag, String productName, String addTitle, String addDesc, String groupType)
    {
        isCreateNew = true;

        this.productName = productName;
        this.addNewTitle = addTitle;
        this.addNewDescription = addDesc;
        this.groupType = groupType;
    }

    public String getAccountCcy()
    {
        return accountCcy;
    }

    public String getAccountNo()
    {
        // The account number is formatted according to the parsed type, so the same digits may
        // display differently for, say, CREDIT_CARD and SAVING_ACCOUNT.
        return Formatter.Account.format(accountNo, getAccountType());
    }

    public AccountType getAccountType()
    {
        return AccountType.fromString(accountType);
    }

    /**
     * Returns the balance formatted for display; getAvailableBalanceNormal returns the raw text
     * for calculations.
     */
    public String getAvailableBalance()
    {
        return SHFormatter.Amount.format(availableBalance);
    }

    public String getAvailableBalanceNormal()
    {
        return availableBalance;
    }

    public String getIndex()
    {
        return index;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getCcNumber()
    {
        return Formatter.Account.format(this.ccNumber, getAccountType());
    }

    public void setCcNumber(String ccNumber)
    {
        this.ccNumber = ccNumber;
    }

    public boolean isCreateNew()
    {
        return isCreateNew;
    }

    public String getGroupNumber()
    {
        return groupNumber;
    }

    public String getGroupType()
    {
        return groupType;
    }

    public String getAddNewTitle()
    {
        return addNewTitle;
    }

    public String getAddNewDescription()
    {
        return addNewDescription;
    }

    public String getMaturityDate()
    {
        return maturityDate;
    }

    public boolean isStructured()
    {
        return isStructured;
    }

    /**
     * Returns 0 because the parcel holds only strings and bytes, with no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here must stay the same as the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(accountCcy);
        dest.writeString(accountNo);
        dest.writeString(ccNumber);
        dest.writeString(accountType);
        dest.writeString(availableBalance);
        dest.writeString(index);
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(groupNumber);
        dest.writeString(groupType);

        // Writes 1 for true and 0 for false, matching the byte check on the read side.
        dest.writeByte((byte) (this.isCreateNew ? 1 : 0));
        dest.writeString(this.addNewTitle);
        dest.writeString(this.addNewDescription);
        dest.writeString(this.maturityDate);

        dest.writeByte((byte) (isStructured ? 1 : 0));
    }
}
