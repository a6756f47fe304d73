/*
 * Holds a source-of-fund selection, a purpose selection and an email, and copies them through an
 * Android Parcel by hand. writeToParcel writes sourceOfFund, then purpose, then email. The Parcel
 * constructor, reached through CREATOR, must read them back in that same order, because a Parcel
 * stores no field names. Each selection is written by its own writeToParcel and read back with the
 * creator for BaseSelectionRequest that parcelableCreator returns.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.BaseSelectionRequest
import kotlinx.parcelize.parcelableCreator

data class AdditionalInfoResponse(
    val sourceOfFund: BaseSelectionRequest? = BaseSelectionRequest(),
    val purpose: BaseSelectionRequest? = BaseSelectionRequest(),
    var email: String? = ""
) : Parcelable {
    // Each nullable selection is preceded by a presence flag (0 = null, 1 = present)
    constructor(
        parcel: Parcel
    ) : this(
        sourceOfFund = if (parcel.readInt() != 0) {
            parcelableCreator<BaseSelectionRequest>().createFromParcel(
                parcel
            )
        } else {
            null
        },
        purpose = if (parcel.readInt() != 0) {
            parcelableCreator<BaseSelectionRequest>().createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString()
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The flag goes before the nested data so the reader knows whether to read a selection at
        // all.
        if (sourceOfFund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sourceOfFund.writeToParcel(
                parcel,
                flags
            )
        }
        if (purpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            purpose.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
    }

    /**
     * Returning 0 declares that no special contents, such as file descriptors, are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdditionalInfoResponse> = object : Parcelable.Creator<AdditionalInfoResponse> {
            override fun createFromParcel(
                parcel: Parcel
            ) : AdditionalInfoResponse {
                return AdditionalInfoResponse(
                    parcel
                )
            }

            override fun newArray(
                i: Int
            ) : Array<AdditionalInfoResponse?> {
                return arrayOfNulls(i)
            }
        }
    }
}
