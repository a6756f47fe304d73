/*
 * Carries one product category entry that is filled from XML and can also be passed between
 * Android components as a Parcelable. Only the three string fields travel through the parcel, and
 * they are read back in the order they were written.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListProduct extends SoapBaseBean implements Parcelable{

    private String needInheritorFlag;
    private String productCategoryId;
    private String productCategoryName;

    /**
     * Private, so a parcel is turned back into an object only through CREATOR; the reads must
     * follow the order of writeToParcel or values land in the wrong fields.
     */
    private SListProduct(Parcel in) {

        needInheritorFlag   = in.readString();
        productCategoryId   = in.readString();
        productCategoryName = in.readString();

    }

    public static final Creator<SListProduct> CREATOR = new Creator<SListProduct>() {
        @Override
        public SListProduct createFromParcel(Parcel in) {

            return new SListProduct(in);
        }

        @Override
        public SListProduct[] newArray(int size) {

            return new SListProduct[size];
        }
    };

    public String getNeedInheritorFlag() {

        return needInheritorFlag;
    }

    public String getProductCategoryId() {

        return productCategoryId;
    }

    public String getProductCategoryName() {

        return productCategoryName;
    }

    @Override
    public int describeContents() {

        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(needInheritorFlag);
        dest.writeString(productCategoryId);
        dest.writeString(productCategoryName);
    }
}
