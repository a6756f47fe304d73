/*
 * Parcelable biller group record that maps repeated unwrapped XStream children into a list of
 * payment billers. Android parceling copies every field, including that list and isCreate, to and
 * from a Parcel in one fixed order. The isCreate flag is set only by the public constructor or
 * restored from a Parcel.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPPBillerGroupBean extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -5703336522789877315L;

    private String billerGrpCd;
    private String billerGrpId;
    private String billerGrpName;
    private String billerType;
    private String sequence;
    private int version;
    private String label1;
    private String label2;
    private String label3;
    private String label4;

    @XStreamImplicit
    private ArrayList<SPPObPaymentBillerBean> obPaymentBillerBean;

    private boolean isCreate;

    /**
     * Sets only isCreate; the other fields stay null or 0 until filled elsewhere, and only
     * billerGrpName has a setter.
     */
    public SPPBillerGroupBean(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public String getBillerGrpCd() {
        return billerGrpCd;
    }

    public String getBillerGrpId() {
        return billerGrpId;
    }

    public String getBillerGrpName() {
        return billerGrpName;
    }

    public void setBillerGrpName(String billerGrpName) {
        this.billerGrpName = billerGrpName;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getSequence() {
        return sequence;
    }

    public int getVersion() {
        return version;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getLabel4() {
        return label4;
    }

    /**
     * Gives a new empty list when none was set, without storing it, so items added to that list
     * are lost.
     */
    public ArrayList<SPPObPaymentBillerBean> getObPaymentBillerBean() {
        return obPaymentBillerBean == null ? new ArrayList<>() : obPaymentBillerBean;
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billerGrpCd);
        dest.writeString(this.billerGrpId);
        dest.writeString(this.billerGrpName);
        dest.writeString(this.billerType);
        dest.writeString(this.sequence);
        dest.writeInt(this.version);
        dest.writeString(this.label1);
        dest.writeString(this.label2);
        dest.writeString(this.label3);
        dest.writeString(this.label4);
        // A null list is written as a -1 length, which createTypedArrayList reads back as null, so
        // null survives the round trip.
        dest.writeTypedList(this.obPaymentBillerBean);
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
    }

    protected SPPBillerGroupBean(Parcel in) {
        this.billerGrpCd = in.readString();
        this.billerGrpId = in.readString();
        this.billerGrpName = in.readString();
        this.billerType = in.readString();
        this.sequence = in.readString();
        this.version = in.readInt();
        this.label1 = in.readString();
        this.label2 = in.readString();
        this.label3 = in.readString();
        this.label4 = in.readString();
        this.obPaymentBillerBean = in.createTypedArrayList(SPPObPaymentBillerBean.CREATOR);
        this.isCreate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SPPBillerGroupBean> CREATOR = new Parcelable.Creator<SPPBillerGroupBean>() {
        @Override
        public SPPBillerGroupBean createFromParcel(Parcel source) {
            return new SPPBillerGroupBean(source);
        }

        @Override
        public SPPBillerGroupBean[] newArray(int size) {
            return new SPPBillerGroupBean[size];
        }
    };

}
