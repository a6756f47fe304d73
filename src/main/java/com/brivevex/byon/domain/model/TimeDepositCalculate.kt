/*
 * Carries the figures of one calculated time deposit, with product codes, display texts and
 * BigDecimal rates and amounts, and lets Android pass them between components in a Parcel.
 * writeToParcel and the nested Creator form a matched pair that shares no state beyond the
 * parcel's read position, so the order of fields in one must mirror the other exactly.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TimeDepositCalculate(
	val productCode: String = "",
	val productName: String = "",
	val estimatedDurationTitle: String = "",
	val equivalentRateDescription: String = "",
	val interestRate: BigDecimal = DecimalDefaults.defaultValue(),
	val estimationTotalAmount: BigDecimal = DecimalDefaults.defaultValue(),
	val revenueSharingProfit: BigDecimal = DecimalDefaults.defaultValue(),
	val equivalentRate: BigDecimal = DecimalDefaults.defaultValue(),
	val depositProductCode: String = ""
): Parcelable {

	/**
	 * The layout is four strings, then four BigDecimals as Serializable values, then
	 * depositProductCode last, and createFromParcel reads back in exactly this order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(productCode)
		parcel.writeString(productName)
		parcel.writeString(estimatedDurationTitle)
		parcel.writeString(equivalentRateDescription)
		parcel.writeSerializable(interestRate)
		parcel.writeSerializable(estimationTotalAmount)
		parcel.writeSerializable(revenueSharingProfit)
		parcel.writeSerializable(equivalentRate)
		parcel.writeString(depositProductCode)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<TimeDepositCalculate> {
		/**
		 * Each !! throws a NullPointerException if a string slot reads back as null, which a
		 * parcel written by writeToParcel does not produce, since every property is non-null.
		 */
		override fun createFromParcel(parcel: Parcel): TimeDepositCalculate {
			return TimeDepositCalculate(
				productCode = parcel.readString()!!,
				productName = parcel.readString()!!,
				estimatedDurationTitle = parcel.readString()!!,
				equivalentRateDescription = parcel.readString()!!,
				interestRate = parcel.readSerializable() as BigDecimal,
				estimationTotalAmount = parcel.readSerializable() as BigDecimal,
				revenueSharingProfit = parcel.readSerializable() as BigDecimal,
				equivalentRate = parcel.readSerializable() as BigDecimal,
				depositProductCode = parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<TimeDepositCalculate?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TimeDepositCalculate> = Creator()
	}
}
