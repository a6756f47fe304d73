/*
 * Holds a bancassurance product detail (identity, text, amount limits, questions, document links
 * and content groups) and carries it across Android Parcels. fromModel builds it from the domain
 * BancassuranceProductDetail. writeToParcel and CREATOR.createFromParcel then write and rebuild it
 * field by field. Writer and reader must handle fields in the same order: four strings, the amount
 * block, the three lists, then url.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import com.brivevex.byon.core.model.remote.mutual_fund.Answer
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.domain.model.BancassuranceProductDetail
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every field is nullable. The "" and empty-list defaults apply only to constructor calls that
 * omit a field, so a parcel round trip keeps null distinct from empty.
 */
data class ResponseBancaProductDetail(
    val id: String? = "",
    val title: String? = "",
    val category: String? = "",
    val description: String? = "",
    val amountSpecification: AmountSpecification? = AmountSpecification(),
    val questions: List<Question>? = emptyList(),
    val urlDocuments: List<UrlDocuments>? = emptyList(),
    val groups: List<BancaProductDetailGroup>? = emptyList(),
    val url: String? = "",
) : Parcelable {

    /**
     * The three limits default to DecimalDefaults.defaultValue() and are written as Serializable,
     * in minimum, maximum, multiplier order.
     */
    data class AmountSpecification(
        val minimum: BigDecimal = DecimalDefaults.defaultValue(),
        val maximum: BigDecimal = DecimalDefaults.defaultValue(),
        val multiplier: BigDecimal = DecimalDefaults.defaultValue(),
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AmountSpecification> = object : Parcelable.Creator<AmountSpecification> {
                override fun createFromParcel(parcel: Parcel): AmountSpecification {
                    // Reads back in the same minimum, maximum, multiplier order. The casts rely on
                    // writeToParcel having written three BigDecimal values, which holds because
                    // the fields are non-nullable.
                    return AmountSpecification(
                        parcel.readSerializable() as BigDecimal,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readSerializable() as BigDecimal
                    )
                }

                override fun newArray(size: Int): Array<AmountSpecification?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(this.minimum)
            out.writeSerializable(this.maximum)
            out.writeSerializable(this.multiplier)
        }
    }

    /**
     * A title and link pair for one document; either string may be null and comes back as null
     * through writeString/readString.
     */
    data class UrlDocuments(
        val title: String? = "",
        val url: String? = "",
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UrlDocuments> = object : Parcelable.Creator<UrlDocuments> {
                override fun createFromParcel(parcel: Parcel): UrlDocuments {
                    return UrlDocuments(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<UrlDocuments?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.title)
            out.writeString(this.url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must mirror createFromParcel. Adding, removing or moving a field without
     * changing both shifts every later read onto the wrong data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.category)
        out.writeString(this.description)
        // A leading int marks presence: 1 followed by the nested fields, or 0 alone, so a null
        // amountSpecification is restored as null.
        if (amountSpecification != null) {
            out.writeInt(1)
            amountSpecification.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (questions != null) {
            // The reader expects a nonzero flag and the list size at this point. For 3 questions,
            // it then reads the 3 Question bodies that the loop below writes in list order.
            val questionsIter = ParcelListWriter.writeSizeAndIterate(out, 1, questions)
            while (questionsIter.hasNext()) {
                questionsIter.next().writeToParcel(out, flags)
            }
        } else {
            // A null list writes only the 0 flag and no size, so the reader restores null rather
            // than an empty list.
            out.writeInt(0)
        }
        if (urlDocuments != null) {
            val urlDocumentsIter = ParcelListWriter.writeSizeAndIterate(out, 1, urlDocuments)
            while (urlDocumentsIter.hasNext()) {
                urlDocumentsIter.next().writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        if (groups != null) {
            val groupsIter = ParcelListWriter.writeSizeAndIterate(out, 1, groups)
            while (groupsIter.hasNext()) {
                groupsIter.next().writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        out.writeString(this.url)
    }

    companion object {
        /**
         * Copies the domain model into this parcelable shape. code becomes id, each document's
         * link becomes url, and questions, answers, groups, sections and contents are mapped one
         * to one. A model with 2 questions of 3 answers each therefore yields 2 Question objects
         * holding 3 Answer objects each. amountSpecification is always built here, never null.
         */
        fun fromModel(model: BancassuranceProductDetail): ResponseBancaProductDetail {
            return ResponseBancaProductDetail(
                id = model.code,
                title = model.title,
                category = model.category,
                description = model.description,
                amountSpecification = AmountSpecification(
                    minimum = model.amountConstraint.minimum,
                    maximum = model.amountConstraint.maximum,
                    multiplier = model.amountConstraint.multiplier
                ),
                questions = model.questions.map { item ->
                    Question(
                        item.code,
                        item.type,
                        item.title,
                        item.answers.map { Answer(it.code, it.title) }
                    )
                },
                urlDocuments = model.urlDocuments.map { item ->
                    UrlDocuments(
                        title = item.title,
                        url = item.link
                    )
                },
                groups = model.groups.map { option ->
                    BancaProductDetailGroup(
                        option.title,
                        option.sections.map { section ->
                            BancaProductDetailGroup.Section(
                                section.contents.map { content ->
                                    BancaContent(
                                        content.title,
                                        content.description
                                    )
                                }
                            )
                        }
                    )
                },
                url = model.url
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseBancaProductDetail> = object : Parcelable.Creator<ResponseBancaProductDetail> {
            // Reads in exactly the order writeToParcel wrote, since any mismatch shifts every
            // later field.
            override fun createFromParcel(parcel: Parcel): ResponseBancaProductDetail {
                val id = parcel.readString()
                val title = parcel.readString()
                val category = parcel.readString()
                val description = parcel.readString()
                val amountSpecification =
                    if (parcel.readInt() != 0) AmountSpecification.CREATOR.createFromParcel(parcel) else null

                // Each list is preceded by a presence flag and its size
                val questions: ArrayList<Question>?
                if (parcel.readInt() == 0) {
                    questions = null
                } else {
                    // size sets the ArrayList capacity. addFromParcel receives the current index
                    // and returns the next one, and the loop stops once that equals size, so a
                    // size of 0 reads no elements.
                    val size = parcel.readInt()
                    questions = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        index = ParcelListReader.addFromParcel(Question.CREATOR, parcel, questions, index, 1)
                    }
                }

                val urlDocuments: ArrayList<UrlDocuments>?
                if (parcel.readInt() == 0) {
                    urlDocuments = null
                } else {
                    val size = parcel.readInt()
                    urlDocuments = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        index = ParcelListReader.addFromParcel(UrlDocuments.CREATOR, parcel, urlDocuments, index, 1)
                    }
                }

                // Groups use the same flag-then-size layout, but build into readGroups and assign
                // it only after all elements are read, leaving null when the flag is 0.
                var groups: ArrayList<BancaProductDetailGroup>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val readGroups = ArrayList<BancaProductDetailGroup>(size)
                    var index = 0
                    while (index != size) {
                        index = ParcelListReader.addFromParcel(BancaProductDetailGroup.CREATOR, parcel, readGroups, index, 1)
                    }
                    groups = readGroups
                }

                // url comes last, matching the final writeString in writeToParcel.
                val url = parcel.readString()
                return ResponseBancaProductDetail(
                    id,
                    title,
                    category,
                    description,
                    amountSpecification,
                    questions,
                    urlDocuments,
                    groups,
                    url
                )
            }

            override fun newArray(size: Int): Array<ResponseBancaProductDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
