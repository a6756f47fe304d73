/*
 * Joins SoapBaseBean with Android Parcelable, leaving concrete subclasses to implement the
 * parcel-writing methods.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public abstract class SoapBaseWithParcelable extends SoapBaseBean implements Parcelable {
    private static final long serialVersionUID = 323996164193277661L;
}
