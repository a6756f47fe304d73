/*
 * Carries a QR payment transaction's biller name, amount, reference number, error code and error
 * description, plus a parsed SMapPojo, and can be passed between Android components as a
 * Parcelable. The five strings go through the parcel as strings and the SMapPojo through Java
 * serialization, in one order shared by writeToParcel and the Parcel constructor.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STransaction extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -2093254039882742287L;

    //attr
    private String billerName, amount, refNo,
            errorCode, errorDesc;
    /**
     * Must be Serializable, since writeToParcel hands it to Parcel.writeSerializable.
     */
    private SMapPojo resultParseXml;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getAmount() {
        return amount;
    }

    public String getRefNo() {
        return refNo;
    }

    public SMapPojo getResultParseXml() {
        return resultParseXml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The final writeSerializable must stay last to match the final readSerializable in
     * STransaction(Parcel); everything reachable from resultParseXml is serialized along with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billerName);
        dest.writeString(this.amount);
        dest.writeString(this.refNo);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorDesc);
        dest.writeSerializable(this.resultParseXml);
    }

    /**
     * Reads five strings, then the serialized SMapPojo, which is cast back and may be null.
     */
    protected STransaction(Parcel in) {
        this.billerName = in.readString();
        this.amount = in.readString();
        this.refNo = in.readString();
        this.errorCode = in.readString();
        this.errorDesc = in.readString();
        this.resultParseXml = (SMapPojo) in.readSerializable();
    }

    /**
     * Leaves every field null; the class has no setters, so among its own code only the Parcel
     * constructor fills fields.
     */
    public STransaction() {
    }

    public static final Parcelable.Creator<STransaction> CREATOR = new Parcelable.Creator<STransaction>() {
        @Override
        public STransaction createFromParcel(Parcel source) {
            return new STransaction(source);
        }

        @Override
        public STransaction[] newArray(int size) {
            return new STransaction[size];
        }
    };

}
