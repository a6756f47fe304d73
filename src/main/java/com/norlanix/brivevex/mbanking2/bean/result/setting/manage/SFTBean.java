/*
 * Wraps one of four payment detail objects so it can travel between Android components as a
 * Parcelable. Each single-argument constructor sets one field and leaves the other three null.
 * writeToParcel writes all four as Serializable values, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage;

import android.os.Parcel;
import android.os.Parcelable;

public class SFTBean implements Parcelable {
	private static final long serialVersionUID = -1255135287966533254L;

	private SFutureDatedPymt futureDatedPymt;
	private SFuturePymtDetail futurePymtDetail;
	private SRecurringDetail recurringDetail;
	private SRecurringPymtDetail recurringPymtDetail;
	
	public SFutureDatedPymt getFutureDatedPymt() {
		return futureDatedPymt;
	}	
	public SFTBean(SFutureDatedPymt futureDatedPymt) {
		this.futureDatedPymt = futureDatedPymt;
	}
	
	public SFuturePymtDetail getFuturePymtDetail() {
		return futurePymtDetail;
	}	
	public SFTBean(SFuturePymtDetail futurePymtDetail) {
		this.futurePymtDetail = futurePymtDetail;
	}
	
	public SRecurringDetail getRecurringDetail() {
		return recurringDetail;
	}	
	public SFTBean(SRecurringDetail recurringDetail) {
		this.recurringDetail = recurringDetail;
	}
	
	public SRecurringPymtDetail getRecurringPymtDetail() {
		return recurringPymtDetail;
	}	
	public SFTBean(SRecurringPymtDetail recurringPymtDetail) {
		this.recurringPymtDetail = recurringPymtDetail;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order here must match the read order in the Parcel constructor; swapping two
		// lines would cast a value to the wrong class on reading. Null fields come back as null.
		parcel.writeSerializable(this.futureDatedPymt);
		parcel.writeSerializable(this.futurePymtDetail);
		parcel.writeSerializable(this.recurringDetail);
		parcel.writeSerializable(this.recurringPymtDetail);
	}
	
	/**
	 * Android looks up this static field by the name CREATOR when it rebuilds the object from a
	 * Parcel.
	 */
	public static final Creator<SFTBean> CREATOR = new Creator<SFTBean>() {
		@Override
		public SFTBean createFromParcel(Parcel parcel) {
			return new SFTBean(parcel);
		}

		@Override
		public SFTBean[] newArray(int size) {
			return new SFTBean[size];
		}
	};
	
	public SFTBean() {		
	}
	
	protected SFTBean(Parcel parcel) {
		this.futureDatedPymt = (SFutureDatedPymt) parcel.readSerializable();
		this.futurePymtDetail = (SFuturePymtDetail) parcel.readSerializable();
		this.recurringDetail = (SRecurringDetail) parcel.readSerializable();
		this.recurringPymtDetail = (SRecurringPymtDetail) parcel.readSerializable();
	}
}
