/*
 * Holds a Taka account request as mutable fields that default to empty or zero, and passes it
 * through Android Parcels. writeToParcel writes six strings, two doubles and then the disbursement
 * account. createFromParcel reads them back in exactly that order, so any added or reordered field
 * must change both methods together.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

data class TakaInputData(
    var type: String = "",
    var productCode: String = "",
    var productCategoryId: String = "",
    var sourceOfFundCode: String = "",
    var purposeCode: String = "",
    var email: String = "",
    var installmentAmount: Double = 0.0,
    var initialAmount: Double = 0.0,
    var disbursementAccount: ResponseAccount = ResponseAccount()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type)
            writeString(productCode)
            writeString(productCategoryId)
            writeString(sourceOfFundCode)
            writeString(purposeCode)
            writeString(email)
            writeDouble(installmentAmount)
            writeDouble(initialAmount)
        }
        // The account is written inline rather than through writeParcelable, so no class name
        // comes before it. The reader must therefore decode it directly with ResponseAccount's
        // creator.
        disbursementAccount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TakaInputData> {
        override fun createFromParcel(parcel: Parcel): TakaInputData {
            // Each !! asserts a non-null string, which holds for parcels from writeToParcel. A
            // null string would throw NullPointerException.
            return TakaInputData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcelableCreator<ResponseAccount>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TakaInputData?> {
            return arrayOfNulls(size)
        }
    }
}
