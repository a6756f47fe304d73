/*
 * Carries a reference number and a chosen PegadaianOffice through an Android Parcel with
 * hand-written Parcelable code. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order: the string first, then the branch's own parcel data. If either side changes
 * alone, the reads fall out of step.
 */
package com.brivevex.byon.core.model.remote.goldsavings.verification

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice

import kotlinx.parcelize.parcelableCreator

data class GoldSavingsSelectPegadaianOfficeRequest(
    val referenceNumber: String,
    val branch: PegadaianOffice,
) : Parcelable {

    // The branch is written inline, without a class name header.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        branch.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldSavingsSelectPegadaianOfficeRequest> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsSelectPegadaianOfficeRequest {
            // A null string at the first position makes the !! throw a NullPointerException before
            // the branch is read.
            return GoldSavingsSelectPegadaianOfficeRequest(
                parcel.readString()!!,
                parcelableCreator<PegadaianOffice>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoldSavingsSelectPegadaianOfficeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
