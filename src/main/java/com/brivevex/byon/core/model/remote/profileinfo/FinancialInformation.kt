/*
 * Wraps three financial profile strings so Android can parcel them. The write and read sides must
 * agree on the order of the three fields.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class FinancialInformation(
    val netIncome: String= "",
    val averageTransaction: String= "",
    val lastEducation: String= ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(netIncome)
        parcel.writeString(averageTransaction)
        parcel.writeString(lastEducation)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FinancialInformation> {
        override fun createFromParcel(parcel: Parcel): FinancialInformation {
            return FinancialInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The platform uses this when unparcelling arrays; every slot starts as null until it is
         * filled.
         */
        override fun newArray(size: Int): Array<FinancialInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialInformation> = Creator()
    }
}
