/*
 * Holds one account entry with its balance, currency, product and permission flags, and lets it
 * travel between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor handle the same eighteen fields in the same order, and CREATOR calls that
 * constructor to rebuild an instance, so the two must always be changed together. The public
 * constructor fills only branch, id, number, type, balance, currency, mcBit and product name, and
 * every other field keeps its Java default.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SListAccount extends SoapBaseWithParcelable {
	private static final long serialVersionUID = -616658776274610829L;
	
	private String accountId;
	private String accountNumber;
	private String accountType;
	private boolean allowDisplay;
	private boolean allowTransactionFrom;
	private boolean allowTransactionTo;
	private String availableBalance;
	private String cif;
	private String convertedAmount;
	private String currencyCode;
	private boolean islamic;
	private boolean mach;
	private String mcBit;
	private String productCode;
	private String productName;
	private boolean serviceChargePayer;
	private boolean shareLimit;
	private String accountBranch;
	
	/**
	 * Parameters map by position, not by name: balance goes to availableBalance, curCod to
	 * currencyCode and name to productName, while cif, convertedAmount and productCode stay null
	 * and all flags stay false.
	 */
	public SListAccount(String accountBranch, String accountId, String accountNumber, String accountType,
			String balance, String curCod, String mcBit, String name) {
		super();
		this.accountBranch = accountBranch;
		this.accountId = accountId;
		this.accountNumber = accountNumber;
		this.accountType = accountType;
		this.availableBalance = balance;
		this.currencyCode = curCod;
		this.mcBit = mcBit;
		this.productName = name;
	}
	
	public String getAccountBranch() {
		return accountBranch;
	}
	
	public String getAccountId() {
		return accountId;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public String getAccountType() {
		return accountType;
	}
	public boolean isAllowDisplay() {
		return allowDisplay;
	}
	public boolean isAllowTransactionFrom() {
		return allowTransactionFrom;
	}
	public boolean isAllowTransactionTo() {
		return allowTransactionTo;
	}
	public String getAvailableBalance() {
		return availableBalance;
	}
	public String getCif() {
		return cif;
	}
	public String getConvertedAmount() {
		return convertedAmount;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public boolean isIslamic() {
		return islamic;
	}
	public boolean isMach() {
		return mach;
	}
	public String getMcBit() {
		return mcBit;
	}
	/**
	 * Reads the raw mcBit string as a flag: null or empty gives false, "N" or "n" gives false, and
	 * any other value, such as "Y" or "0", gives true.
	 */
	public boolean isMcBit() {
		if (TextUtils.isEmpty(mcBit))
			return false;
		if (mcBit.equalsIgnoreCase("N"))
			return false;
		return true;
	}
	public String getProductCode() {
		return productCode;
	}
	public String getProductName() {
		return productName;
	}
	public boolean isServiceChargePayer() {
		return serviceChargePayer;
	}
	public boolean isShareLimit() {
		return shareLimit;
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because the parcel carries only strings and ints, with no special objects such
		// as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout; the Parcel constructor reads in exactly this sequence,
		// so adding, removing or moving one write without the matching read shifts every later
		// value.
		dest.writeString(accountId);
		dest.writeString(accountNumber);
		dest.writeString(accountType);
		// Booleans travel as ints, 1 for true and 0 for false.
		dest.writeInt(allowDisplay ? 1 : 0);
		dest.writeInt(allowTransactionFrom ? 1 : 0);
		dest.writeInt(allowTransactionTo ? 1 : 0);
		dest.writeString(availableBalance);
		dest.writeString(cif);
		dest.writeString(convertedAmount);
		dest.writeString(currencyCode);
		dest.writeInt(islamic ? 1 : 0);
		dest.writeInt(mach ? 1 : 0);
		dest.writeString(mcBit);
		dest.writeString(productCode);
		dest.writeString(productName);
		dest.writeInt(serviceChargePayer ? 1 : 0);
		dest.writeInt(shareLimit ? 1 : 0);
		dest.writeString(accountBranch);
	}
	
	/**
	 * Leaves every string null and every flag false.
	 */
	public SListAccount() {
		
	}
	private SListAccount(Parcel in){
		accountId = in.readString();
		accountNumber = in.readString();
		accountType = in.readString();
		// Only 1 maps to true; 0 or any other int read here gives false.
		allowDisplay = in.readInt() == 1;
		allowTransactionFrom = in.readInt() == 1;
		allowTransactionTo = in.readInt() == 1;
		availableBalance = in.readString();
		cif = in.readString();
		convertedAmount = in.readString();
		currencyCode = in.readString();
		islamic = in.readInt() == 1;
		mach = in.readInt() == 1;
		mcBit = in.readString();
		productCode = in.readString();
		productName = in.readString();
		serviceChargePayer = in.readInt() == 1;
		shareLimit = in.readInt() == 1;
		accountBranch = in.readString();
	}
	
	/**
	 * Android looks up this public static CREATOR field by name to rebuild SListAccount objects
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<SListAccount> CREATOR = new Parcelable.Creator<SListAccount>() {
		public SListAccount createFromParcel(Parcel in) {
			return new SListAccount(in);
		}

		// Returns an array of the requested size filled with nulls, as the Parcelable contract
		// expects.
		public SListAccount[] newArray(int size) {
			return new SListAccount[size];
		}
	};
}
