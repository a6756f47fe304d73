/*
 * Addresses pairs a list of Address values with a Tips value and writes both to a Parcel by hand:
 * a count, each address in list order, then the tips. createFromParcel reads the same fields in
 * the same order, so the two methods must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Addresses(
    val addresses: List<Address> = listOf(),
    val tips: Tips = Tips()
): Parcelable{

    companion object CREATOR: Parcelable.Creator<Addresses>{
        override fun createFromParcel(source: Parcel): Addresses {
            // The list is stored as its size followed by each element
            val size = source.readInt()
            val addresses = ArrayList<Address>(size)
            repeat(size) {
                // Each element is read through the Address creator, which must consume exactly the
                // bytes that Address.writeToParcel wrote.
                addresses.add(parcelableCreator<Address>().createFromParcel(source))
            }
            return Addresses(
                addresses = addresses,
                tips = Tips.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Addresses?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.addresses.size)
        for (address in this.addresses) {
            address.writeToParcel(dest, flags)
        }
        this.tips.writeToParcel(dest, flags)
    }

}
