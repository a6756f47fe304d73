/*
 * Holds a reference number, a list of DocumentInvestmentItem entries and a PegadaianOffice branch,
 * and moves them through an Android Parcel by hand. The writer emits the string, then the list
 * size, then each document, then the branch. createFromParcel reads them back in exactly that
 * order, so changing one side without the other misaligns every later field.
 */
package com.brivevex.byon.core.model.remote.goldsavings.verification

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice
import com.brivevex.byon.core.model.remote.sbnritel.DocumentInvestmentItem

import kotlinx.parcelize.parcelableCreator

data class GoldSavingsVerificationDocumentsResponse(
    val referenceNumber: String = "",
    val documents: List<DocumentInvestmentItem> = emptyList(),
    val branch: PegadaianOffice = PegadaianOffice()
) : Parcelable {

    // Documents are written as a count followed by each item inline; the branch is written inline too.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeInt(documents.size)
        for (document in documents) {
            document.writeToParcel(parcel, flags)
        }
        branch.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldSavingsVerificationDocumentsResponse> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsVerificationDocumentsResponse {
            val referenceNumber = parcel.readString()!!
            // This count both presizes the list and drives the loop. A parcel written with size 2
            // yields two item reads before the branch, and size 0 goes straight to the branch.
            val size = parcel.readInt()
            val documents = ArrayList<DocumentInvestmentItem>(size)
            repeat(size) {
                documents.add(DocumentInvestmentItem.CREATOR.createFromParcel(parcel))
            }
            val branch = parcelableCreator<PegadaianOffice>().createFromParcel(parcel)
            return GoldSavingsVerificationDocumentsResponse(referenceNumber, documents, branch)
        }

        override fun newArray(size: Int): Array<GoldSavingsVerificationDocumentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
