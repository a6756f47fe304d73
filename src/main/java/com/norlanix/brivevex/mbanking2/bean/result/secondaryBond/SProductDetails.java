/*
 * Holds one bond product as shown to the user: its identifiers and name, currency, deal price,
 * category, risk profile, coupon, dates, performance over a day, week, month and year, nominal
 * figures, yield, a document link, cut-off and error data, and four flags. Most getters return the
 * stored text unchanged. getDealPrice and getYTM pass the value through the SHFormatter amount
 * formatter and append a percent sign. The four performance getters add a plus sign to positive
 * figures. The class is Parcelable: writeToParcel writes all 21 strings first and then the four
 * flag bytes, and the Parcel constructor reads them back in that same order.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SProductDetails extends SoapBaseWithParcelable {

    private static final long serialVersionUID = 4495808124240829366L;

    private String secId;

    private String marketSecurityName;

    private String secCcy;

    private String securityNo;

    /**
     * Stored raw. Only getDealPrice returns it formatted with a percent sign, while writeToParcel
     * stores the raw text.
     */
    private String dealPrice;

    private boolean isProdAvailable;

    private String secCategory;

    private String riskProfile;

    private String couponRate;

    private String maturityDate;

    private String settlementDate;

    private String performance1D;

    private String performance1W;

    private String performance1M;

    private String performance1Y;

    private String nominalMinimum;

    /**
     * getYTM formats this value for display, but the raw text is what goes into the parcel.
     */
    private String YTM;

    private String nominal;

    private String docUrl;

    private boolean cutOffFlag;

    private String cutOffMsg;

    private String errCode;

    private String errMsg;

    private boolean ownStatus;

    /**
     * Set only by the boolean constructor or restored from a parcel; otherwise it is false.
     */
    private boolean isCreate;

    public String getSecId() {
        return secId;
    }

    public String getMarketSecurityName() {
        return marketSecurityName;
    }

    public String getSecCcy() {
        return secCcy;
    }

    public String getSecurityNo() {
        return securityNo;
    }

    public String getDealPrice() {
        // The result carries a trailing percent sign, so it is display text and not a value to
        // parse back into a number.
        return SHFormatter.Amount.format(this.dealPrice) + "%";
    }

    public boolean isProdAvailable() {
        return isProdAvailable;
    }

    public String getSecCategory() {
        return secCategory;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getPerformance1D() {
        // Appends a percent sign and adds a leading plus only to values that parse as greater than
        // zero. For example, 1.25 gives +1.25%; -0.5 and +2 keep their own sign and give -0.5% and
        // +2%; 0 gives 0%. Null or empty input skips parsing and yields null% or a bare percent
        // sign. Unsigned text that is not a number reaches Double.parseDouble and throws
        // NumberFormatException.
        if (TextUtils.isEmpty(performance1D) || performance1D.contains("-")) {
            return performance1D + "%";
        }

        if (performance1D.contains("+")) {
            return performance1D + "%";
        }

        if (TextUtils.isEmpty(performance1D)) {
            return performance1D + "%";
        }

        if (Double.parseDouble(performance1D) > 0.0)
            return "+" + performance1D + "%";

        return performance1D + "%";
    }

    public String getPerformance1W() {
        // Uses the same sign and suffix rules as getPerformance1D, applied to the one-week value.
        if (TextUtils.isEmpty(performance1W) || performance1W.contains("-")) {
            return performance1W + "%";
        }

        if (performance1W.contains("+")) {
            return performance1W + "%";
        }

        if (TextUtils.isEmpty(performance1W)) {
            return performance1W + "%";
        }

        if (Double.parseDouble(performance1W) > 0.0)
            return "+" + performance1W + "%";

        return performance1W + "%";
    }

    public String getPerformance1M() {
        // Uses the same sign and suffix rules as getPerformance1D, applied to the one-month value.
        if (TextUtils.isEmpty(performance1M) || performance1M.contains("-")) {
            return performance1M + "%";
        }

        if (performance1M.contains("+")) {
            return performance1M + "%";
        }

        if (TextUtils.isEmpty(performance1M)) {
            return performance1M + "%";
        }

        if (Double.parseDouble(performance1M) > 0.0)
            return "+" + performance1M + "%";

        return performance1M + "%";
    }

    public String getPerformance1Y() {
        // Uses the same sign and suffix rules as getPerformance1D, applied to the one-year value.
        if (TextUtils.isEmpty(performance1Y) || performance1Y.contains("-")) {
            return performance1Y + "%";
        }

        if (performance1Y.contains("+")) {
            return performance1Y + "%";
        }

        if (TextUtils.isEmpty(performance1Y)) {
            return performance1Y + "%";
        }

        if (Double.parseDouble(performance1Y) > 0.0)
            return "+" + performance1Y + "%";

        return performance1Y + "%";
    }

    public String getNominalMinimum() {
        return nominalMinimum;
    }

    public String getYTM() {
        // Returns the formatted yield with a percent sign appended; the stored field keeps the raw
        // text.
        return SHFormatter.Amount.format(this.YTM) + "%";
    }

    public String getNominal() {
        return nominal;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public boolean isCutOffFlag() {
        return cutOffFlag;
    }

    public String getCutOffMsg() {
        return cutOffMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isOwnStatus() {
        return ownStatus;
    }

    public boolean isCreate() {
        return isCreate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every string before any flag byte, which differs from the declaration order of
        // the fields; the Parcel constructor mirrors this order exactly.
        dest.writeString(this.secId);
        dest.writeString(this.marketSecurityName);
        dest.writeString(this.secCcy);
        dest.writeString(this.securityNo);
        dest.writeString(this.dealPrice);
        dest.writeString(this.secCategory);
        dest.writeString(this.riskProfile);
        dest.writeString(this.couponRate);
        dest.writeString(this.maturityDate);
        dest.writeString(this.settlementDate);
        dest.writeString(this.performance1D);
        dest.writeString(this.performance1W);
        dest.writeString(this.performance1M);
        dest.writeString(this.performance1Y);
        dest.writeString(this.nominalMinimum);
        dest.writeString(this.YTM);
        dest.writeString(this.nominal);
        dest.writeString(this.docUrl);
        dest.writeString(this.cutOffMsg);
        dest.writeString(this.errCode);
        dest.writeString(this.errMsg);
        dest.writeByte(this.cutOffFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ownStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isProdAvailable ? (byte) 1 : (byte) 0);
    }

    public SProductDetails() {
    }

    /**
     * Marks the instance with isCreate while every other field stays null or false.
     */
    public SProductDetails(boolean isCreate) {
        this.isCreate = isCreate;
    }

    /**
     * Must read the 21 strings, then cutOffFlag, ownStatus, isCreate and isProdAvailable, in
     * exactly the order written. Any nonzero byte restores a flag as true.
     */
    protected SProductDetails(Parcel in) {
        this.secId = in.readString();
        this.marketSecurityName = in.readString();
        this.secCcy = in.readString();
        this.securityNo = in.readString();
        this.dealPrice = in.readString();
        this.secCategory = in.readString();
        this.riskProfile = in.readString();
        this.couponRate = in.readString();
        this.maturityDate = in.readString();
        this.settlementDate = in.readString();
        this.performance1D = in.readString();
        this.performance1W = in.readString();
        this.performance1M = in.readString();
        this.performance1Y = in.readString();
        this.nominalMinimum = in.readString();
        this.YTM = in.readString();
        this.nominal = in.readString();
        this.docUrl = in.readString();
        this.cutOffMsg = in.readString();
        this.errCode = in.readString();
        this.errMsg = in.readString();
        this.cutOffFlag = in.readByte() != 0;
        this.ownStatus = in.readByte() != 0;
        this.isCreate = in.readByte() != 0;
        this.isProdAvailable = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<SProductDetails> CREATOR = new Parcelable.Creator<SProductDetails>() {
        @Override
        public SProductDetails createFromParcel(Parcel source) {
            return new SProductDetails(source);
        }

        @Override
        public SProductDetails[] newArray(int size) {
            return new SProductDetails[size];
        }
    };
}
