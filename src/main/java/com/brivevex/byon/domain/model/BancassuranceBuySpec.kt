/*
 * Holds every input of a bancassurance purchase in one immutable value that can be passed through
 * an Android Parcel. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order, so any field added, removed or
 * reordered must be changed in both places together. Nested values go through their own
 * writeToParcel and CREATOR. Lists go out as a count followed by each element.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class BancassuranceBuySpec(
    val productCategory: ProductCategory = ProductCategory(),

    val bancassurancePackage: BancassurancePackage = BancassurancePackage(),

    val policyHolder: PersonalInformation = PersonalInformation(),

    val mailingAddressInformation: Address = Address(),

    val insuredLife: PersonalInformation = PersonalInformation(),

    val inheritor: PersonalInformation = PersonalInformation(),

    val insuredProperty: PropertyAsset = PropertyAsset(),

    val premi: Premi = Premi(),

    val sourceAccount: BankAccount = BankAccount(),

    val questions: List<Question> = listOf(),

    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),

    val insuredAmount: String = "",

    val paymentPeriod: Option = Option(),

    val paymentTerm: Option = Option(),

    val referralCode: String = "",

    val spajNumber: String = "",

    val agreements: List<TncAgreement> = listOf(),

    val category: String = "",

    val summaries: List<Description> = listOf(),

    val agreementCode: String = "",

    val tncIdentifiers: List<String> = listOf(),

    val onlineSessionId: String = "",

    val otp: String = "",

    val groupSummaries: List<Field> = listOf(),

    val transactionId: String = ""
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BancassuranceBuySpec> = Creator()
    }

    class Creator : Parcelable.Creator<BancassuranceBuySpec> {
        /**
         * Each read has to match the write in the same position of writeToParcel, because a Parcel
         * has no field names. One read out of step shifts every later value. Strings are
         * force-unwrapped, which holds because writeToParcel only writes non-null Kotlin Strings.
         */
        override fun createFromParcel(parcel: Parcel) = BancassuranceBuySpec(
            productCategory = ProductCategory.CREATOR.createFromParcel(parcel),
            bancassurancePackage = BancassurancePackage.CREATOR.createFromParcel(parcel),
            policyHolder = PersonalInformation.CREATOR.createFromParcel(parcel),
            mailingAddressInformation = parcelableCreator<Address>().createFromParcel(parcel),
            insuredLife = PersonalInformation.CREATOR.createFromParcel(parcel),
            inheritor = PersonalInformation.CREATOR.createFromParcel(parcel),
            insuredProperty = PropertyAsset.CREATOR.createFromParcel(parcel),
            premi = parcelableCreator<Premi>().createFromParcel(parcel),
            sourceAccount = BankAccount.CREATOR.createFromParcel(parcel),
            questions = parcel.readInt().let { size ->
                ArrayList<Question>(size).apply {
                    // The count read just before sets both the list's starting capacity and the
                    // loop length. For example, a count of 2 allocates capacity 2 and reads two
                    // Question records.
                    repeat(size) { add(Question.CREATOR.createFromParcel(parcel)) }
                }
            },
            totalAmount = parcel.readSerializable() as BigDecimal,
            insuredAmount = parcel.readString()!!,
            paymentPeriod = Option.CREATOR.createFromParcel(parcel),
            paymentTerm = Option.CREATOR.createFromParcel(parcel),
            referralCode = parcel.readString()!!,
            spajNumber = parcel.readString()!!,
            agreements = parcel.readInt().let { size ->
                ArrayList<TncAgreement>(size).apply {
                    repeat(size) { add(TncAgreement.CREATOR.createFromParcel(parcel)) }
                }
            },
            category = parcel.readString()!!,
            summaries = parcel.readInt().let { size ->
                ArrayList<Description>(size).apply {
                    repeat(size) { add(Description.CREATOR.createFromParcel(parcel)) }
                }
            },
            agreementCode = parcel.readString()!!,
            tncIdentifiers = parcel.createStringArrayList()!!,
            onlineSessionId = parcel.readString()!!,
            otp = parcel.readString()!!,
            groupSummaries = parcel.readInt().let { size ->
                ArrayList<Field>(size).apply {
                    repeat(size) { add(Field.CREATOR.createFromParcel(parcel)) }
                }
            },
            transactionId = parcel.readString()!!
        )

        /**
         * Android's Parcelable contract requires arrays of nullable elements here.
         */
        override fun newArray(size: Int) = arrayOfNulls<BancassuranceBuySpec?>(size)
    }

    /**
     * Zero means the written content carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        productCategory.writeToParcel(out, flags)
        bancassurancePackage.writeToParcel(out, flags)
        policyHolder.writeToParcel(out, flags)
        // Address and Premi are read back through parcelableCreator rather than a CREATOR field.
        // The order of writes must still line up with the reads.
        mailingAddressInformation.writeToParcel(out, flags)
        insuredLife.writeToParcel(out, flags)
        inheritor.writeToParcel(out, flags)
        insuredProperty.writeToParcel(out, flags)
        premi.writeToParcel(out, flags)
        sourceAccount.writeToParcel(out, flags)
        // The size is written first so the reader knows how many Question records follow. An empty
        // list writes only 0.
        out.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(out, flags)
        }
        // The BigDecimal goes through Java serialization, and the reader casts the result back to
        // BigDecimal.
        out.writeSerializable(totalAmount)
        out.writeString(insuredAmount)
        paymentPeriod.writeToParcel(out, flags)
        paymentTerm.writeToParcel(out, flags)
        out.writeString(referralCode)
        out.writeString(spajNumber)
        // This uses the same count-then-elements layout as questions. The reader relies on it to
        // know where the next string starts.
        out.writeInt(agreements.size)
        for (agreement in agreements) {
            agreement.writeToParcel(out, flags)
        }
        out.writeString(category)
        out.writeInt(summaries.size)
        for (summary in summaries) {
            summary.writeToParcel(out, flags)
        }
        out.writeString(agreementCode)
        // writeStringList pairs with createStringArrayList on the read side, which stores its own
        // length.
        out.writeStringList(tncIdentifiers)
        out.writeString(onlineSessionId)
        out.writeString(otp)
        // groupSummaries is the last list, and the reader reads transactionId right after its
        // elements.
        out.writeInt(groupSummaries.size)
        for (groupSummary in groupSummaries) {
            groupSummary.writeToParcel(out, flags)
        }
        out.writeString(transactionId)
    }
}
