/*
 * TransactionActorProfile carries a party's names, five Option selections, an address, a
 * recipient-info flag and a default resident code across Android Parcels. writeToParcel emits the
 * fields in declaration order and hands each Option to its own writeToParcel. The Parcel
 * constructor reads them back in that same order through Option.CREATOR. The no-argument
 * constructor fills the strings with empty values, the flag with false and each Option with
 * Option().
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionActorProfile(
    val name: String,
    val accountFullname: String,
    val category: Option,
    val domicile: Option,
    val citizenship: Option,
    val resident: Option,
    val country: Option,
    val address: String,
    val isRequiredRecipientInfo: Boolean,
    val defaultResidentCode: String
) : Parcelable {
    /**
     * The five Option reads in a row depend on position alone, so swapping category and domicile
     * here or in writeToParcel would silently exchange their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Option.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(accountFullname)
        category.writeToParcel(parcel, flags)
        domicile.writeToParcel(parcel, flags)
        citizenship.writeToParcel(parcel, flags)
        resident.writeToParcel(parcel, flags)
        country.writeToParcel(parcel, flags)
        parcel.writeString(address)
        // Stored as 1 or 0; the constructor treats any nonzero int as true.
        parcel.writeInt(if (isRequiredRecipientInfo) 1 else 0)
        parcel.writeString(defaultResidentCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionActorProfile> {
        override fun createFromParcel(parcel: Parcel): TransactionActorProfile {
            return TransactionActorProfile(parcel)
        }

        override fun newArray(size: Int): Array<TransactionActorProfile?> {
            return arrayOfNulls(size)
        }
    }

    constructor() : this(
        name = "",
        accountFullname = "",
        category = Option(),
        domicile = Option(),
        citizenship = Option(),
        resident = Option(),
        country = Option(),
        address = "",
        isRequiredRecipientInfo = false,
        defaultResidentCode = ""
    )

}
