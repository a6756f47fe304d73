/*
 * Carries a bancassurance inquiry summary (product, package, parties, address, insured property,
 * premium, funding account, questions, summaries, total and agreement code) between Android
 * components as a Parcelable. writeToParcel writes the fields in one fixed order and
 * Creator.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change both together. Each nullable nested object is preceded by an int
 * flag, 0 for null and 1 for present, and each list also carries its size after the flag.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Every property defaults to an empty instance, empty string, empty list or DecimalDefaults value,
 * so a no-argument instance holds no nulls; nulls appear only when passed explicitly or read back
 * behind a 0 flag.
 */
data class ResponseBancaInquirySummary(
    val product: BancaProduct? = BancaProduct(),
    val productPackage: BancaProductPackage? = BancaProductPackage(),
    val category: String? = "",
    val insuredAmount: String? = "",
    val paymentPeriod: Parameters? = Parameters(),
    val policyHolder: BancaPolicyHolder? = BancaPolicyHolder(),
    val mailingAddressInformation: BancaMailingAddress? = BancaMailingAddress(),
    val insuredLife: BancaInsuredLife? = BancaInsuredLife(),
    val inheritor: BancaInheritor? = BancaInheritor(),
    val insuredProperty: BancaInsuredProperty? = BancaInsuredProperty(),
    val premi: ResponseBancaCalculatePremi? = ResponseBancaCalculatePremi(),
    val sourceOfFund: ResponseAccount? = ResponseAccount(),
    val questions: List<Question>? = emptyList(),
    val summaries: List<Description>? = emptyList(),
    val totalAmount: BigDecimal? = DecimalDefaults.defaultValue(),
    val agreementCode: String? = "",
): Parcelable {
    class Creator : Parcelable.Creator<ResponseBancaInquirySummary> {
        override fun createFromParcel(parcel: Parcel): ResponseBancaInquirySummary {
            // Only a flag of exactly 0 gives null; any other value means a payload follows, which
            // writeToParcel always marks with 1.
            val productCreator = if (parcel.readInt()== 0) null else BancaProduct.CREATOR.createFromParcel(parcel)
            val packageCreator = if (parcel.readInt()== 0) null else BancaProductPackage.CREATOR.createFromParcel(parcel)
            // Strings need no flag of their own because Parcel.writeString and readString already
            // round-trip null.
            val category = parcel.readString()
            val insuredAmount = parcel.readString()
            val paymentPeriodCreator = if (parcel.readInt()== 0) null else parcelableCreator<Parameters>().createFromParcel(parcel)
            val policyHolderCreator = if (parcel.readInt()== 0) null else parcelableCreator<BancaPolicyHolder>().createFromParcel(parcel)
            val mailingAddressInformationCreator = if (parcel.readInt()== 0) null else parcelableCreator<BancaMailingAddress>().createFromParcel(parcel)
            val insuredLifeCreator = if (parcel.readInt()== 0) null else BancaInsuredLife.CREATOR.createFromParcel(parcel)
            val inheritorCreator = if (parcel.readInt()== 0) null else BancaInheritor.CREATOR.createFromParcel(parcel)
            val insuredPropertyCreator = if (parcel.readInt()== 0) null else BancaInsuredProperty.CREATOR.createFromParcel(parcel)
            val premiCreator = if (parcel.readInt()== 0) null else ResponseBancaCalculatePremi.CREATOR.createFromParcel(parcel)
            val sourceOfFundCreator = if (parcel.readInt()== 0) null else parcelableCreator<ResponseAccount>().createFromParcel(parcel)
            // Lists use two ints, the presence flag and then the size. For example, two questions
            // are written as 1, 2 and then two Question payloads. An empty list is written as 1, 0
            // and comes back as an empty ArrayList rather than null.
            val questionsSize = if (parcel.readInt()== 0) null else parcel.readInt()
            val questionsCreator = questionsSize?.let { listSize ->
                ArrayList<Question>(listSize).apply {
                    // Elements are read back to back without per-element flags, matching the loop
                    // in writeToParcel, so no element may be null.
                    repeat(listSize) { add(Question.CREATOR.createFromParcel(parcel)) }
                }
            }
            val summariesSize = if (parcel.readInt()== 0) null else parcel.readInt()
            val summariesCreator = summariesSize?.let { listSize ->
                ArrayList<Description>(listSize).apply {
                    // Description entries are read through parcelableCreator while Question uses
                    // its CREATOR field. Either way, each element must be read with the same
                    // layout its own writeToParcel produced.
                    repeat(listSize) { add(parcelableCreator<Description>().createFromParcel(parcel)) }
                }
            }
            // writeSerializable stores BigDecimal with Java serialization, and the nullable cast
            // lets a written null come back as null.
            val totalAmount = parcel.readSerializable() as BigDecimal?
            val agreementCode = parcel.readString()
            // Arguments are positional and must follow the constructor's declaration order.
            // Swapping two values of the same type, such as category and insuredAmount, would
            // still compile.
            return ResponseBancaInquirySummary(
                productCreator,
                packageCreator,
                category,
                insuredAmount,
                paymentPeriodCreator,
                policyHolderCreator,
                mailingAddressInformationCreator,
                insuredLifeCreator,
                inheritorCreator,
                insuredPropertyCreator,
                premiCreator,
                sourceOfFundCreator,
                questionsCreator,
                summariesCreator,
                totalAmount,
                agreementCode
            )
        }

        override fun newArray(size: Int): Array<ResponseBancaInquirySummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseBancaInquirySummary> = Creator()
    }
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects are written inline through their own writeToParcel instead of
     * writeParcelable, so no class name is stored. The reader must therefore know each type at
     * each position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }
        if (productPackage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            productPackage.writeToParcel(out, flags)
        }
        out.writeString(category)
        out.writeString(insuredAmount)
        if (paymentPeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentPeriod.writeToParcel(out, flags)
        }
        if (policyHolder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            policyHolder.writeToParcel(out, flags)
        }
        if (mailingAddressInformation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mailingAddressInformation.writeToParcel(out, flags)
        }
        if (insuredLife == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            insuredLife.writeToParcel(out, flags)
        }
        if (inheritor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inheritor.writeToParcel(out, flags)
        }
        if (insuredProperty == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            insuredProperty.writeToParcel(out, flags)
        }
        if (premi == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            premi.writeToParcel(out, flags)
        }
        if (sourceOfFund == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sourceOfFund.writeToParcel(out, flags)
        }
        if (questions == null) {
            out.writeInt(0)
        } else {
            // Inside apply, writeInt and the element writes resolve to out, keeping the flag, size
            // and elements contiguous.
            out.apply {
                writeInt(1)
                writeInt(questions.size)
                for (question in questions) {
                    question.writeToParcel(this, flags)
                }
            }
        }
        if (summaries == null) {
            out.writeInt(0)
        } else {
            out.apply {
                writeInt(1)
                writeInt(summaries.size)
                for (summarie in summaries) {
                    summarie.writeToParcel(this, flags)
                }
            }
        }
        // totalAmount and agreementCode close the layout; they must stay last to match the final
        // reads in createFromParcel.
        out.writeSerializable(totalAmount)
        out.writeString(agreementCode)
    }
}
