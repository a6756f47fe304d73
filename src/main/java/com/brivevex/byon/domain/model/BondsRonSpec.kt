/*
 * Bundles a recipient account, summary notes, session id, bond details, terms, TAC identifiers and
 * an OTP so the whole spec can be parceled. writeToParcel calls each nested model's own writer
 * inline with no type markers. createFromParcel calls each nested CREATOR in the identical order,
 * so the two sequences must stay aligned field for field.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BondsRonSpec(
    val recipients: BankAccount = BankAccount(),
    val summaryNotes: List<Description> = emptyList(),
    val onlineSessionId: String = "",
    val ron: BondsRon = BondsRon(),
    val tnc: Tnc = Tnc(),
    val tacIdentifiers: List<String> = emptyList(),
    val otp: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        recipients.writeToParcel(parcel, flags)
        // List is written as its size followed by each element
        parcel.writeInt(summaryNotes.size)
        summaryNotes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(onlineSessionId)
        ron.writeToParcel(parcel, flags)
        tnc.writeToParcel(parcel, flags)
        parcel.writeStringList(tacIdentifiers)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BondsRonSpec> {
        override fun createFromParcel(parcel: Parcel): BondsRonSpec {
            val recipients = BankAccount.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val summaryNotes = ArrayList<Description>(size)
            var index = 0
            // Reads exactly the count written earlier; for a size of 3, Description.CREATOR runs
            // three times before the session id is read.
            while (index != size) {
                summaryNotes.add(Description.CREATOR.createFromParcel(parcel))
                index++
            }
            return BondsRonSpec(
                recipients,
                summaryNotes,
                parcel.readString()!!,
                BondsRon.CREATOR.createFromParcel(parcel),
                Tnc.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BondsRonSpec?> {
            return arrayOfNulls(size)
        }
    }
}
