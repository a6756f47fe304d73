/*
 * Bundles a Tips description with a StampDutyRule and parcels them by handing off to each part's
 * own parcel code in turn.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StampDutyDetail(
    val description: Tips = Tips(),
    val stampDutyRule: StampDutyRule = StampDutyRule()
): Parcelable {
    /**
     * The nested creators must run in the same order that writeToParcel writes the parts, Tips
     * first and then the rule, because the parcel has no field markers.
     */
    constructor(parcel: Parcel) : this(
        Tips.CREATOR.createFromParcel(parcel),
        StampDutyRule.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        description.writeToParcel(parcel, flags)
        stampDutyRule.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StampDutyDetail> {
        override fun createFromParcel(parcel: Parcel): StampDutyDetail {
            return StampDutyDetail(parcel)
        }

        override fun newArray(size: Int): Array<StampDutyDetail?> {
            return arrayOfNulls(size)
        }
    }

}
