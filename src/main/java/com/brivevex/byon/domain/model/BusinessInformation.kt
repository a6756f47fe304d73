/*
 * Packs a set of business details into an Android Parcel and rebuilds them. writeToParcel writes
 * the address, company name, three options and phone number in a fixed order. The nested Creator
 * behind CREATOR must read them back in exactly that order, because Parcel fields are positional
 * and carry no names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BusinessInformation(
    val address: Address = Address(),
    val companyName: String = "",
    val workType: Option = Option(),
    val industry: Option = Option(),
    val jobTitle: Option = Option(),
    val phoneNumber: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        address.writeToParcel(dest, flags)
        dest.writeString(companyName)
        workType.writeToParcel(dest, flags)
        industry.writeToParcel(dest, flags)
        jobTitle.writeToParcel(dest, flags)
        dest.writeString(phoneNumber)
    }

    class Creator : Parcelable.Creator<BusinessInformation> {
        override fun createFromParcel(source: Parcel): BusinessInformation {
            val optionCreator = Option.CREATOR
            // The arguments follow the write order: Address, a string, the three Option reads
            // (workType, industry, jobTitle) and then a string. A null string in the parcel makes
            // !! throw rather than use the empty default.
            return BusinessInformation(
                parcelableCreator<Address>().createFromParcel(source),
                source.readString()!!,
                optionCreator.createFromParcel(source),
                optionCreator.createFromParcel(source),
                optionCreator.createFromParcel(source),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BusinessInformation?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessInformation> = Creator()
    }
}
