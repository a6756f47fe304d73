/*
 * Bundles a time deposit spec and its summary into one Parcelable so the two move together between
 * components. Each part is written with writeParcelable and read back in the same order, and the
 * Creator's !! throws if either comes back null.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.TimeDepositSpec
import com.brivevex.byon.domain.model.TimeDepositSummary

data class TimeDepositoData(
    var spec: TimeDepositSpec = TimeDepositSpec(),
    val summaryData: TimeDepositSummary = TimeDepositSummary()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeDepositoData> = Creator()
    }

    class Creator : Parcelable.Creator<TimeDepositoData> {
        override fun createFromParcel(source: Parcel): TimeDepositoData = with(source) {
            TimeDepositoData(
                spec = readParcelable<TimeDepositSpec>(TimeDepositoData::class.java.classLoader)!!,
                summaryData = readParcelable<TimeDepositSummary>(TimeDepositoData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TimeDepositoData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name with the value, which is why the reader passes a
        // class loader.
        dest.writeParcelable(spec, flags)
        dest.writeParcelable(summaryData, flags)
    }
}
