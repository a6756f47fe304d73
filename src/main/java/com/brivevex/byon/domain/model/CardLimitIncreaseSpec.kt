/*
 * Holds the inputs for a card limit increase request (credential, purpose and duration codes,
 * amount, one-time code, session id and terms data) and lets Android pass it between components as
 * a Parcelable. writeToParcel and createFromParcel must handle the fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class CardLimitIncreaseSpec(
    val physicalCredential: String = "",
    val purposeCode: String = "",
    val durationCode: String = "",
    val amountLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val otp: String = "",
    val onlineSessionId: String = "",
    val tncCode: String = "",
    val tncIds: List<String> = emptyList()
) : Parcelable {
    /**
     * The eight writes follow the constructor order exactly, and CREATOR reads them back in that
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(physicalCredential)
        writeString(purposeCode)
        writeString(durationCode)
        // BigDecimal has no typed Parcel method, so it goes in as a Serializable and is cast back
        // to BigDecimal when read.
        writeSerializable(amountLimit)
        writeString(otp)
        writeString(onlineSessionId)
        writeString(tncCode)
        writeStringList(tncIds)

        // This keeps the run block returning Unit, which matches the writeToParcel signature.
        Unit
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardLimitIncreaseSpec> {
        override fun createFromParcel(parcel: Parcel): CardLimitIncreaseSpec = with(
            receiver = parcel
        ) {
            CardLimitIncreaseSpec(
                physicalCredential = readString()!!,
                purposeCode = readString()!!,
                durationCode = readString()!!,
                amountLimit = readSerializable() as BigDecimal,
                otp = readString()!!,
                onlineSessionId = readString()!!,
                tncCode = readString()!!,
                tncIds = createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<CardLimitIncreaseSpec?> = arrayOfNulls(size)
    }
}
