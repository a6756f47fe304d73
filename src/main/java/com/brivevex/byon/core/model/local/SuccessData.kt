/*
 * Packs the texts of a success message, a string list and a nested WithdrawalData into a
 * Parcelable so they can travel between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. The nested object is written inline with
 * no type tag, so reading it back relies on WithdrawalData.CREATOR consuming exactly what its
 * writeToParcel wrote.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class SuccessData(
    var titleSuccess: String = "",
    var msgSuccess: String = "",
    var msgSuccessArguments: MutableList<String> = mutableListOf(),
    var descriptionMsgSuccess: String = "",
    var cardViewMsgSuccess: String = "",
    var additionalMsgSuccess: String = "",
    var btnLaterText: String = "",
    var withdrawalData: WithdrawalData = WithdrawalData()
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes; each !! throws NullPointerException on a null
     * string or list, which cannot occur when the parcel came from this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        WithdrawalData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleSuccess)
        parcel.writeString(msgSuccess)
        parcel.writeStringList(msgSuccessArguments)
        parcel.writeString(descriptionMsgSuccess)
        parcel.writeString(cardViewMsgSuccess)
        parcel.writeString(additionalMsgSuccess)
        parcel.writeString(btnLaterText)
        // Written without a class name, so it is read back through WithdrawalData.CREATOR directly
        // rather than readParcelable.
        withdrawalData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the Android framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<SuccessData> {
        override fun createFromParcel(parcel: Parcel): SuccessData {
            return SuccessData(parcel)
        }

        override fun newArray(size: Int): Array<SuccessData?> {
            return arrayOfNulls(size)
        }
    }
}
