/*
 * Carries a transaction's identifiers, contact details, status, amount and summary lines as an
 * immutable value that can be passed through an Android Parcel. writeToParcel flattens the fields
 * in a fixed order, and CREATOR rebuilds them by reading in that same order, so the two sequences
 * must always change together. Strings go as parcel strings, the amount as a serialized
 * BigDecimal, and the summaries as a count followed by each Description's own parcel data.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.math.BigDecimal
import java.util.ArrayList
import decimals.DecimalDefaults

data class RaihSpec(
    val transactionLinkId: String = "",
    val productCode: String = "",
    val onlineSessionId: String = "",
    val otp: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val transactionStatus: String = "",
    val accountName: String = "",
    val productName: String = "",
    val loyaltyId: String = "",
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val iconCurrencyUrl: String = "",
    val summaries: List<Description> = emptyList()
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionLinkId)
        out.writeString(productCode)
        out.writeString(onlineSessionId)
        out.writeString(otp)
        out.writeString(phoneNumber)
        out.writeString(email)
        out.writeString(transactionStatus)
        out.writeString(accountName)
        out.writeString(productName)
        out.writeString(loyaltyId)
        // The BigDecimal goes through Java serialization, and createFromParcel casts it back at
        // the same position, right after loyaltyId.
        out.writeSerializable(totalAmount)
        out.writeString(iconCurrencyUrl)
        // Writes the list size, then each element's own contents
        val iterator = ParcelListWriter.writeSizeAndIterate(summaries, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
    }

    companion object {
        /**
         * Kept as a plain static field because the Android framework looks up CREATOR when it
         * unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RaihSpec> =
            object : Parcelable.Creator<RaihSpec> {
                override fun createFromParcel(parcel: Parcel): RaihSpec {
                    // Every string read is forced non-null with !!, which holds only while
                    // writeToParcel puts a non-null string in each slot; a null slot throws here.
                    return RaihSpec(
                        transactionLinkId = parcel.readString()!!,
                        productCode = parcel.readString()!!,
                        onlineSessionId = parcel.readString()!!,
                        otp = parcel.readString()!!,
                        phoneNumber = parcel.readString()!!,
                        email = parcel.readString()!!,
                        transactionStatus = parcel.readString()!!,
                        accountName = parcel.readString()!!,
                        productName = parcel.readString()!!,
                        loyaltyId = parcel.readString()!!,
                        totalAmount = parcel.readSerializable() as BigDecimal,
                        iconCurrencyUrl = parcel.readString()!!,
                        summaries = run {
                            // This is the count written by writeSizeAndIterate. With two summaries
                            // the loop runs at index 0, then at 1, and stops at 2. A zero count
                            // skips the loop and gives an empty list.
                            val count = parcel.readInt()
                            val list = ArrayList<Description>(count)
                            // Each call reads one element into the list and returns the advanced index
                            var index = 0
                            while (index != count) {
                                index = ParcelListReader.addFromParcel(Description.CREATOR, parcel, list, index, 1)
                            }
                            list
                        }
                    )
                }

                override fun newArray(size: Int): Array<RaihSpec?> =
                    arrayOfNulls(size)
            }
    }
}
