/*
 * Represents one answer option of a risk profile question together with whether it is picked. It
 * is built in code through the three-argument constructor or rebuilt from a Parcel. Every field is
 * settable, and writeToParcel and the Parcel constructor must keep the same order: question text,
 * selection byte, code.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class NtiRiskProfileQuestionSelectionBean extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -2322378960563703619L;

    private String riskProfileQuestion;
    private boolean isSelected;
    private String code;

    /**
     * The arguments come flag first, then text, then code, which differs from the parcel order.
     * There is no no-argument constructor, so every instance made outside a Parcel starts from
     * explicit values.
     */
    public NtiRiskProfileQuestionSelectionBean(boolean isSelected, String riskProfileQuestion, String code) {
        setSelected(isSelected);
        setRiskProfileQuestion(riskProfileQuestion);
        setCode(code);
    }

    public String getRiskProfileQuestion() {
        return riskProfileQuestion;
    }

    public void setRiskProfileQuestion(String riskProfileQuestion) {
        this.riskProfileQuestion = riskProfileQuestion;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.riskProfileQuestion);
        // The selection flag travels as one byte, 1 or 0, and reads back as true for any nonzero
        // byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
    }

    protected NtiRiskProfileQuestionSelectionBean(Parcel in) {
        this.riskProfileQuestion = in.readString();
        this.isSelected = in.readByte() != 0;
        this.code = in.readString();
    }

    public static final Parcelable.Creator<NtiRiskProfileQuestionSelectionBean> CREATOR = new Parcelable.Creator<NtiRiskProfileQuestionSelectionBean>() {
        @Override
        public NtiRiskProfileQuestionSelectionBean createFromParcel(Parcel source) {
            return new NtiRiskProfileQuestionSelectionBean(source);
        }

        @Override
        public NtiRiskProfileQuestionSelectionBean[] newArray(int size) {
            return new NtiRiskProfileQuestionSelectionBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
