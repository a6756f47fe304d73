/*
 * Bundles an investment application inquiry into one Parcelable: a reference number, document and
 * address lists, a risk profile and personal information. writeToParcel writes the reference, then
 * each list as a count followed by its elements, then the two nested objects through their own
 * writeToParcel. The Parcel constructor reads that same sequence back, handing each element to the
 * nested type's creator.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InvestmentApplyInquiry(
    val referenceNumber: String = "",
    val documents: List<DocumentMenu> = emptyList(),
    val addresses: List<Address> = emptyList(),
    val riskProfile: RiskProfile = RiskProfile(),
    val personalInformation: PersonalInformation = PersonalInformation()
) : Parcelable {
    // Lists are stored as their size followed by each element.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { DocumentMenu.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { parcelableCreator<Address>().createFromParcel(parcel) },
        RiskProfile.CREATOR.createFromParcel(parcel),
        PersonalInformation.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        // An empty list writes a count of 0 and no elements, so reading it back builds an empty
        // List.
        parcel.writeInt(documents.size)
        for (document in documents) {
            document.writeToParcel(parcel, flags)
        }
        parcel.writeInt(addresses.size)
        for (address in addresses) {
            address.writeToParcel(parcel, flags)
        }
        // The nested objects carry no count or marker, so reading them back depends on them coming
        // right after the address list, in this exact order.
        riskProfile.writeToParcel(parcel, flags)
        personalInformation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvestmentApplyInquiry> {
        override fun createFromParcel(parcel: Parcel): InvestmentApplyInquiry {
            return InvestmentApplyInquiry(parcel)
        }

        override fun newArray(size: Int): Array<InvestmentApplyInquiry?> {
            return arrayOfNulls(size)
        }
    }
}
