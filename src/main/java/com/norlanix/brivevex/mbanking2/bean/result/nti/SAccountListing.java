/*
 * Holds one account from an account listing reply, with identifiers and balances kept as raw
 * strings. It implements Parcelable itself so the record can be passed between Android components.
 * The nested AccountType enum maps short account type codes to constants and falls back to NONE
 * for anything unknown. Writing to and reading from a Parcel follow the same eleven-field
 * sequence.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SAccountListing extends SoapBaseBean implements Parcelable {

    private static final long serialVersionUID = 764221152208185784L;

    /**
     * Balances stay strings exactly as received, so callers do any formatting or arithmetic.
     */
    private String accountCcy;
    private String accountNo;
    private String accountType;
    private String availableBalance;
    private String balance;
    private String branchCode;
    private String holdBalance;
    private String mcBit;
    private String overdraftBalance;
    private String productCode;
    private String productName;

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getHoldBalance() {
        return holdBalance;
    }

    public String getMcBit() {
        return mcBit;
    }

    public String getOverdraftBalance() {
        return overdraftBalance;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    //region account type enum
    /*
    * Account Type codes, case sensitive:
    * Saving account ("S") - Giro ("G") - Unit Trust ("U") - Obligasi ("O") - Insurance ("B") - Time deposit ("T") - Time deposit SYA ("TS") - Saving Programs ("X") - Multi Currency Account ("M")
    * */
    public enum AccountType {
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

        /**
         * Holds the code given to the constructor; the empty-string initializer is always
         * replaced, because every constant passes a code.
         */
        private String value = "";

        AccountType(String s) {
            this.value = s;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose code is equal to
         * the argument, comparing case-sensitively; a null or unknown code falls through to NONE.
         * For example "TS" yields TIME_DEPOSIT_SYA, while "ts" or "Z" yields NONE. Codes must stay
         * unique, or a later constant with the same code can never be returned.
         */
        public static AccountType fromString(String value) {
            for (AccountType a : AccountType.values()) {
                // Calling equals on the constant's own non-null code rather than on the argument
                // keeps a null argument from throwing.
                if (a.getValue()
                        .equals(value)) {
                    return a;
                }
            }
            return NONE;
        }
    }
    //endregion

    //region parcelable
    public SAccountListing() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; a field added on one side only would
        // misalign every later string.
        dest.writeString(this.accountCcy);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountType);
        dest.writeString(this.availableBalance);
        dest.writeString(this.balance);
        dest.writeString(this.branchCode);
        dest.writeString(this.holdBalance);
        dest.writeString(this.mcBit);
        dest.writeString(this.overdraftBalance);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
    }

    protected SAccountListing(Parcel in) {
        this.accountCcy = in.readString();
        this.accountNo = in.readString();
        this.accountType = in.readString();
        this.availableBalance = in.readString();
        this.balance = in.readString();
        this.branchCode = in.readString();
        this.holdBalance = in.readString();
        this.mcBit = in.readString();
        this.overdraftBalance = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR by name to rebuild single accounts and arrays of them from a
     * Parcel.
     */
    public static final Creator<SAccountListing> CREATOR = new Creator<SAccountListing>() {
        @Override
        public SAccountListing createFromParcel(Parcel source) {
            return new SAccountListing(source);
        }

        @Override
        public SAccountListing[] newArray(int size) {
            return new SAccountListing[size];
        }
    };
    //endregion
}
