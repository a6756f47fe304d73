/*
 * Describes a time deposit option by code, name and tenor, together with its Currency, and lets
 * Android pass it in a Parcel. The nested currency is written inline into the same parcel, so both
 * sides of the round trip depend on the Currency class's own parcel format.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TimeDepositCurrency(
	val code: String = "",
	val name: String = "",
	val tenor: String = "",
	// The default currency takes this deposit's code
	val currency: Currency = Currency(code = code)
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(name)
		parcel.writeString(tenor)
		// Currency's fields follow tenor directly with no separate marker, so createFromParcel
		// must call Currency.CREATOR immediately after reading the three strings.
		currency.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<TimeDepositCurrency> {
		override fun createFromParcel(parcel: Parcel): TimeDepositCurrency {
			return TimeDepositCurrency(
				code = parcel.readString()!!,
				name = parcel.readString()!!,
				tenor = parcel.readString()!!,
				currency = Currency.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<TimeDepositCurrency?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TimeDepositCurrency> = Creator()
	}
}
