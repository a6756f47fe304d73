package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Flags for which analytic events are tracked.
 */
data class AnalyticEvents(
    /** Whether the NTB event is tracked. */
    val trackNtb: Boolean = false,
    /** Whether the first-deposit event is tracked. */
    val trackFirstDeposit: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Each flag is sent as 1 or 0, trackNtb first. The reader takes them in the same order and
     * treats any non-zero value as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.trackNtb) 1 else 0)
        out.writeInt(if (this.trackFirstDeposit) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticEvents> {
            override fun createFromParcel(parcel: Parcel) = AnalyticEvents(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
            override fun newArray(size: Int) = arrayOfNulls<AnalyticEvents?>(size)
        }
    }
}
