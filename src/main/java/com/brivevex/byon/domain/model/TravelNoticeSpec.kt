/*
 * Holds card, holder-type, trip, term, session, OTP-code and email fields and flattens them into
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order, with nested Menu and Trip items written and read in place within the same stream.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import cardholder.CardHolderType

data class TravelNoticeSpec(
    val terms: List<Menu> = emptyList(),
    val cardNumber: String = "",
    val productName: String = "",
    val productCode: String = "",
    val cardHolderType: CardHolderType = CardHolderType.UNSPECIFIED,
    val trips: List<Trip> = emptyList(),
    val onlineSessionID: String = "",
    val responseCodeOTP: String = "",
    val email: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Lists are written as their size followed by each element, without per-element null markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(terms.size)
        for (term in terms) {
            term.writeToParcel(parcel, flags)
        }
        parcel.writeString(cardNumber)
        parcel.writeString(productName)
        parcel.writeString(productCode)
        // Stored by name rather than ordinal, and read back with valueOf, which throws
        // IllegalArgumentException for a name that is not a CardHolderType constant.
        parcel.writeString(cardHolderType.name)
        parcel.writeInt(trips.size)
        for (trip in trips) {
            trip.writeToParcel(parcel, flags)
        }
        parcel.writeString(onlineSessionID)
        parcel.writeString(responseCodeOTP)
        parcel.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<TravelNoticeSpec> {
        override fun createFromParcel(parcel: Parcel): TravelNoticeSpec {
            val termCount = parcel.readInt()
            // Presized from the count written earlier; Menu's reader must consume exactly what
            // Menu.writeToParcel wrote, or every later field is read from the wrong place.
            val terms = ArrayList<Menu>(termCount)
            for (index in 0 until termCount) {
                terms.add(Menu.CREATOR.createFromParcel(parcel))
            }
            // The properties are non-null Strings, so the writer never stores null; a null here
            // means the layout does not match, and reading fails with NullPointerException.
            val cardNumber = parcel.readString()!!
            val productName = parcel.readString()!!
            val productCode = parcel.readString()!!
            val cardHolderType = CardHolderType.valueOf(parcel.readString()!!)
            val tripCount = parcel.readInt()
            val trips = ArrayList<Trip>(tripCount)
            for (index in 0 until tripCount) {
                trips.add(Trip.CREATOR.createFromParcel(parcel))
            }
            // The last three strings are read inside the argument list, which Kotlin evaluates top
            // to bottom, so their order must match the writer.
            return TravelNoticeSpec(
                terms = terms,
                cardNumber = cardNumber,
                productName = productName,
                productCode = productCode,
                cardHolderType = cardHolderType,
                trips = trips,
                onlineSessionID = parcel.readString()!!,
                responseCodeOTP = parcel.readString()!!,
                email = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TravelNoticeSpec?> {
            return arrayOfNulls(size)
        }
    }
}
