/*
 * Moves parameters and a transaction limit through a Parcel, and either one may be null.
 * writeToParcel writes a flag before each field, and the Parcel constructor reads those flags back
 * in the same order. The order must stay info first, then limit, on both sides.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class ResponseTransactionLimit(
    val info: Parameters? = Parameters(),
    val limit: TransactionLimit? = TransactionLimit()
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, otherwise present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Parameters>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TransactionLimit.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: if info is null and limit is set, this writes 0, then 1, then the limit's
        // fields. On reading, Parameters is skipped and only the limit is built.
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limit.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseTransactionLimit> {
        override fun createFromParcel(parcel: Parcel): ResponseTransactionLimit {
            return ResponseTransactionLimit(parcel)
        }

        override fun newArray(size: Int): Array<ResponseTransactionLimit?> {
            return arrayOfNulls(size)
        }
    }
}
