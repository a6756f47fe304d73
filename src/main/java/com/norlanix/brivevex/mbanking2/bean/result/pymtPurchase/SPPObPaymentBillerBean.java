/*
 * Holds one biller or payee record: codes, names, flags carried as strings, audit times, balances,
 * and four booleans. The display name comes from getCustNickAkaBillerName, which prefers the
 * customer nickname over the biller name. Instances are built either through the public
 * constructor, which sets only isCreate, or from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor move forty values in one shared order, so both must change together.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SPPObPaymentBillerBean extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 8022661203982823570L;

    /**
     * Only the Parcel constructor assigns this field. getCustNickAkaBillerName computes its result
     * from billerCustNickName and billerName instead of returning it.
     */
    private String custNickAkaBillerName;
    private String batchId;
    private String billerId;
    private String billerCd;
    private String billerCustId;
    private String billerFlowType;
    private String billerFuture;
    private String billerGroupCd;
    private String billerGroupName;
    private String billerInputAmountBit;
    private String billerCustNickName;
    private String billerName;
    private String billerSoaType;
    private String billerType;
    private String billerUUID;
    private String billerAutodebit;
    private String casaBit;
    private String ccBit;
    private String fee;
    private String futureFlag;
    private String minAmount;
    private String recurringFlag;
    private String createdBy;
    private String sequence;
    private String systemGroup;
    /**
     * isDel, isFavFlag and isOwn are the only booleans besides isCreate. All four are parcelled as
     * single bytes.
     */
    private boolean isDel;
    private boolean isFavFlag;
    private boolean isOwn;
    private String payeeId;
    private String timeCreated;
    private String timeUpdated;
    private String updatedBy;
    private String userCif;
    private String version;

    private String statementBalance;
    private String minPayment;
    private String dueDate;
    /**
     * Set by the public constructor, and otherwise only restored from a parcel.
     */
    private boolean isCreate;
    private String outstandingBalance;
    private String billerTag;

    /**
     * Every other field stays null or false until filled from a parcel. No setters appear here.
     */
    public SPPObPaymentBillerBean(boolean isCreate) {
        this.isCreate = isCreate;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so the nickname is used only
     * when it has at least one character. For example, a nickname of "" with billerName "X" gives
     * "X", and a nickname of "Y" gives "Y". A null billerName with an empty nickname gives null.
     */
    public String getCustNickAkaBillerName() {
        return TextUtils.isEmpty(billerCustNickName) ? billerName : billerCustNickName;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerCd() {
        return billerCd;
    }

    public String getBillerCustId() {
        return billerCustId;
    }

    public String getBillerFlowType() {
        return billerFlowType;
    }

    public String getBillerFuture() {
        return billerFuture;
    }

    public String getBillerGroupCd() {
        return billerGroupCd;
    }

    public String getBillerGroupName() {
        return billerGroupName;
    }

    public String getBillerInputAmountBit() {
        return billerInputAmountBit;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerSoaType() {
        return billerSoaType;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getBillerUUID() {
        return billerUUID;
    }

    public String getBillerAutodebit() {
        return billerAutodebit;
    }

    public String getCasaBit() {
        return casaBit;
    }

    public String getCcBit() {
        return ccBit;
    }

    public String getFee() {
        return fee;
    }

    public String getFutureFlag() {
        return futureFlag;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getRecurringFlag() {
        return recurringFlag;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSystemGroup() {
        return systemGroup;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTimeUpdated() {
        return timeUpdated;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserCif() {
        return userCif;
    }

    public String getVersion() {
        return version;
    }

    public String getBillerCustNickName() {
        return billerCustNickName;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public String getStatementBalance() {
        return statementBalance;
    }

    public String getMinPayment() {
        return minPayment;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public String getBillerTag() {
        return billerTag;
    }

    /**
     * The public static CREATOR that Android uses to rebuild instances from a parcel, delegating
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SPPObPaymentBillerBean> CREATOR = new Parcelable.Creator<SPPObPaymentBillerBean>() {
        @Override
        public SPPObPaymentBillerBean createFromParcel(Parcel source) {
            return new SPPObPaymentBillerBean(source);
        }

        @Override
        public SPPObPaymentBillerBean[] newArray(int size) {
            // The new array's slots are all null.
            return new SPPObPaymentBillerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is unused. This first value is the raw custNickAkaBillerName field,
        // not the computed getter result, so a null field is written as null.
        parcel.writeString(this.custNickAkaBillerName);
        parcel.writeString(this.batchId);
        parcel.writeString(this.billerId);
        parcel.writeString(this.billerCd);
        parcel.writeString(this.billerCustId);
        parcel.writeString(this.billerFlowType);
        parcel.writeString(this.billerFuture);
        parcel.writeString(this.billerGroupCd);
        parcel.writeString(this.billerGroupName);
        parcel.writeString(this.billerInputAmountBit);
        parcel.writeString(this.billerCustNickName);
        parcel.writeString(this.billerName);
        parcel.writeString(this.billerSoaType);
        parcel.writeString(this.billerType);
        parcel.writeString(this.billerUUID);
        parcel.writeString(this.billerAutodebit);
        parcel.writeString(this.casaBit);
        parcel.writeString(this.ccBit);
        parcel.writeString(this.fee);
        parcel.writeString(this.futureFlag);
        parcel.writeString(this.minAmount);
        parcel.writeString(this.recurringFlag);
        parcel.writeString(this.createdBy);
        parcel.writeString(this.sequence);
        parcel.writeString(this.systemGroup);
        // The three booleans are written consecutively as bytes, 1 for true and 0 for false,
        // between systemGroup and payeeId.
        parcel.writeByte(this.isDel ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isFavFlag ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isOwn ? (byte) 1 : (byte) 0);
        parcel.writeString(this.payeeId);
        parcel.writeString(this.timeCreated);
        parcel.writeString(this.timeUpdated);
        parcel.writeString(this.updatedBy);
        parcel.writeString(this.userCif);
        parcel.writeString(this.version);
        // The four fields declared after version follow in the parcel, with isCreate written
        // between dueDate and outstandingBalance.
        parcel.writeString(this.statementBalance);
        parcel.writeString(this.minPayment);
        parcel.writeString(this.dueDate);
        // This byte sits between two strings, so the reader must take readByte at exactly this
        // point or every later value shifts.
        parcel.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
        parcel.writeString(this.outstandingBalance);
        parcel.writeString(this.billerTag);
    }

    /**
     * Reads the forty values in the same order writeToParcel wrote them. Any mismatch in order or
     * type shifts every later field.
     */
    protected SPPObPaymentBillerBean(Parcel in) {
        this.custNickAkaBillerName = in.readString();
        this.batchId = in.readString();
        this.billerId = in.readString();
        this.billerCd = in.readString();
        this.billerCustId = in.readString();
        this.billerFlowType = in.readString();
        this.billerFuture = in.readString();
        this.billerGroupCd = in.readString();
        this.billerGroupName = in.readString();
        this.billerInputAmountBit = in.readString();
        this.billerCustNickName = in.readString();
        this.billerName = in.readString();
        this.billerSoaType = in.readString();
        this.billerType = in.readString();
        this.billerUUID = in.readString();
        this.billerAutodebit = in.readString();
        this.casaBit = in.readString();
        this.ccBit = in.readString();
        this.fee = in.readString();
        this.futureFlag = in.readString();
        this.minAmount = in.readString();
        this.recurringFlag = in.readString();
        this.createdBy = in.readString();
        this.sequence = in.readString();
        this.systemGroup = in.readString();
        // A nonzero byte becomes true, matching the 1 written for true.
        this.isDel = in.readByte() != 0;
        this.isFavFlag = in.readByte() != 0;
        this.isOwn = in.readByte() != 0;
        this.payeeId = in.readString();
        this.timeCreated = in.readString();
        this.timeUpdated = in.readString();
        this.updatedBy = in.readString();
        this.userCif = in.readString();
        this.version = in.readString();
        this.statementBalance = in.readString();
        this.minPayment = in.readString();
        this.dueDate = in.readString();
        // Restores isCreate at the same position it was written, after dueDate.
        this.isCreate = in.readByte() != 0;
        this.outstandingBalance = in.readString();
        this.billerTag = in.readString();
    }
}
