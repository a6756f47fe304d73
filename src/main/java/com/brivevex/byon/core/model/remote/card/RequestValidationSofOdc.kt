/*
 * Request model pairing Accounts with an optional Long total, written to a Parcel and rebuilt
 * through CREATOR in the same field order.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class RequestValidationSofOdc(
    val accounts: Accounts = Accounts(),
    val total: Long? = 0L) : Parcelable {
    constructor(parcel: Parcel) : this(
        Accounts.CREATOR.createFromParcel(parcel),
        // a leading 0 marks a missing total
        if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        accounts.writeToParcel(parcel, flags)
        // Writes the presence int before the long, so a total of 500 becomes 1 then 500 and null
        // becomes just 0; Accounts must stay first to match the constructor.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(total)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestValidationSofOdc> {
        override fun createFromParcel(parcel: Parcel): RequestValidationSofOdc = RequestValidationSofOdc(parcel)

        override fun newArray(size: Int): Array<RequestValidationSofOdc?> = arrayOfNulls(size)
    }
}
