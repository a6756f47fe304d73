/*
 * Pairs an SEagFilterBean with an EagPortfolioUiStyleBean and carries both across Android Parcels
 * using Java serialization. writeToParcel writes the filter first and the style second, and the
 * Parcel constructor reads them back in that order, casting each one. A null value is carried
 * through as null. Because the style goes through writeSerializable, its own writeToParcel is not
 * used on this path; its Serializable form is used instead.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.eag;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagFilterBean;

public class EagPortfolioResultBean implements Parcelable {

    private SEagFilterBean sEagFilterBean;
    private EagPortfolioUiStyleBean eagPortfolioUiStyleBean;

    public EagPortfolioResultBean(SEagFilterBean sEagFilterBean, EagPortfolioUiStyleBean eagPortfolioUiStyleBean) {
        this.sEagFilterBean = sEagFilterBean;
        this.eagPortfolioUiStyleBean = eagPortfolioUiStyleBean;
    }

    public SEagFilterBean getsEagFilterBean() {
        return sEagFilterBean;
    }

    public EagPortfolioUiStyleBean getEagPortfolioUiStyleBean() {
        return eagPortfolioUiStyleBean;
    }

    public static final Parcelable.Creator<EagPortfolioResultBean> CREATOR = new Parcelable.Creator<EagPortfolioResultBean>() {

        @Override
        public EagPortfolioResultBean createFromParcel(Parcel parcel) {
            return new EagPortfolioResultBean(parcel);
        }

        @Override
        public EagPortfolioResultBean[] newArray(int size) {
            return new EagPortfolioResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(sEagFilterBean);
        parcel.writeSerializable(eagPortfolioUiStyleBean);
    }

    /**
     * The casts depend on the written order, so reading the two values in another order would cast
     * each object to the wrong type.
     */
    protected EagPortfolioResultBean(Parcel parcel) {
        sEagFilterBean = (SEagFilterBean) parcel.readSerializable();
        eagPortfolioUiStyleBean = (EagPortfolioUiStyleBean) parcel.readSerializable();
    }
}
