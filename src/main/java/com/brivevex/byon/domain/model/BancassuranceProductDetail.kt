/*
 * Holds one product's detail (text fields, an amount constraint, questions, document links,
 * grouped sections and a url) and writes it to a Parcel field by field. Nested items are written
 * inline with no type tags, so writeToParcel and createFromParcel must mirror each other exactly.
 * The amount constraint takes its own fixed place, and each list comes after its count. Adding or
 * reordering a field means changing both methods at the same position.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BancassuranceProductDetail(
    val code: String = "",
    val title: String = "",
    val subtitle: String = "",
    val category: String = "",
    val description: String = "",
    val amountConstraint: AmountConstraint = AmountConstraint(),
    val questions: List<Question> = emptyList(),
    val urlDocuments: List<UrlDocument> = emptyList(),
    val groups: List<GroupSection> = emptyList(),
    val url: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(category)
        dest.writeString(description)
        amountConstraint.writeToParcel(dest, flags)
        // Each list is written as its size followed by each item.
        dest.writeInt(questions.size)
        questions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(urlDocuments.size)
        urlDocuments.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(groups.size)
        groups.forEach { it.writeToParcel(dest, flags) }
        // The url is written last, after the groups, so it must also be read last.
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<BancassuranceProductDetail> {
        /**
         * Rebuilds the object by reading in write order. For example, a questions count of 2 is
         * followed by two Question bodies, which must be read before the urlDocuments count.
         */
        override fun createFromParcel(parcel: Parcel): BancassuranceProductDetail = BancassuranceProductDetail(
            code = parcel.readString()!!,
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            category = parcel.readString()!!,
            description = parcel.readString()!!,
            amountConstraint = AmountConstraint.CREATOR.createFromParcel(parcel),
            questions = List(parcel.readInt()) { Question.CREATOR.createFromParcel(parcel) },
            urlDocuments = List(parcel.readInt()) { parcelableCreator<UrlDocument>().createFromParcel(parcel) },
            groups = List(parcel.readInt()) { GroupSection.CREATOR.createFromParcel(parcel) },
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<BancassuranceProductDetail?> = arrayOfNulls(size)
    }
}
