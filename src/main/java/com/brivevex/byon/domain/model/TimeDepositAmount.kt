/*
 * Holds a minimum and maximum BigDecimal amount and moves them through an Android Parcel:
 * writeToParcel stores both as Serializable values, and the nested Creator, published as CREATOR,
 * rebuilds an instance from them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TimeDepositAmount(
	val minAmount: BigDecimal = DecimalDefaults.defaultValue(),
	val maxAmount: BigDecimal = DecimalDefaults.defaultValue()
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeSerializable(minAmount)
		parcel.writeSerializable(maxAmount)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<TimeDepositAmount> {
		/**
		 * Reads must follow the write order, minimum then maximum; reversing them would silently
		 * swap the two bounds.
		 */
		override fun createFromParcel(parcel: Parcel): TimeDepositAmount {
			return TimeDepositAmount(
				minAmount = parcel.readSerializable() as BigDecimal,
				maxAmount = parcel.readSerializable() as BigDecimal
			)
		}

		override fun newArray(size: Int): Array<TimeDepositAmount?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TimeDepositAmount> = Creator()
	}
}
