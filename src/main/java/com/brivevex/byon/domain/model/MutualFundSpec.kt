/*
 * Holds a product detail, money amounts, fee, recurring and insurance flags, date strings and a
 * question list, and copies them through an Android Parcel by hand. writeToParcel writes every
 * field in one fixed order, and Creator.createFromParcel reads them back in that same order, so
 * the two must always change together. Booleans travel as ints, BigDecimals as Serializable, the
 * nested detail through its own writeToParcel, and the questions as a count followed by each
 * element. CREATOR is the static entry Android looks up to rebuild an instance.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class MutualFundSpec(
    val mutualFundProduct: MutualFundDetail = MutualFundDetail(),
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isIncludeFee: Boolean = false,
    val isRecurringPurchase: Boolean = false,
    val isMatured: Boolean = false,
    val subscriptionType: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val maturityDate: String = "",
    val monthlySubs: BigDecimal = DecimalDefaults.defaultValue(),
    val isEligibleInsurance: Boolean = false,
    val isNeedToCheckInsuranceLimit: Boolean = false,
    val periodInMonth: Int = 0,
    val isAutoRedeem: Boolean = false,
    val isIncludeInsurance: Boolean = false,
    val questions: List<Question> = emptyList(),
    val isMaxAgeProtection: Boolean = false,
    val insuranceVendoreName: String = "",
    val uniqueIdentifier: String = "",
    val isGoToHealthSurvey: Boolean = false,
    val isInsuranceRejected: Boolean = false
) : Parcelable {
    /**
     * Zero flags no special contents such as file descriptors in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here must be matched in createFromParcel, or every
     * later read picks up the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        mutualFundProduct.writeToParcel(out, flags)
        // Serializable keeps the BigDecimal's exact value and scale, so a value such as 10.50
        // comes back as 10.50 and not 10.5.
        out.writeSerializable(totalAmount)
        // True is written as 1 and false as 0, and the reader takes any non-zero int as true.
        out.writeInt(if (isIncludeFee) 1 else 0)
        out.writeInt(if (isRecurringPurchase) 1 else 0)
        out.writeInt(if (isMatured) 1 else 0)
        out.writeString(subscriptionType)
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(maturityDate)
        out.writeSerializable(monthlySubs)
        out.writeInt(if (isEligibleInsurance) 1 else 0)
        out.writeInt(if (isNeedToCheckInsuranceLimit) 1 else 0)
        out.writeInt(periodInMonth)
        out.writeInt(if (isAutoRedeem) 1 else 0)
        out.writeInt(if (isIncludeInsurance) 1 else 0)
        // createFromParcel reads an int count before the questions, so this call must put the list
        // size first; each element then writes itself with the same flags.
        val iterator = ParcelListWriter.writeSizeAndIterate(questions, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
        out.writeInt(if (isMaxAgeProtection) 1 else 0)
        out.writeString(insuranceVendoreName)
        out.writeString(uniqueIdentifier)
        out.writeInt(if (isGoToHealthSurvey) 1 else 0)
        out.writeInt(if (isInsuranceRejected) 1 else 0)
    }

    class Creator : Parcelable.Creator<MutualFundSpec> {
        override fun createFromParcel(parcel: Parcel): MutualFundSpec {
            // The nested detail was written first, so it is read first with its own creator.
            val mfProduct = parcelableCreator<MutualFundDetail>().createFromParcel(parcel)
            val totalAmount = parcel.readSerializable() as BigDecimal
            val isIncludeFee = parcel.readInt() != 0
            val isRecurringPurchase = parcel.readInt() != 0
            val isMatured = parcel.readInt() != 0
            // The non-null assertion throws if a null string is read; the writer only writes these
            // fields from non-null properties.
            val subscriptionType = parcel.readString()!!
            val startDate = parcel.readString()!!
            val endDate = parcel.readString()!!
            val maturityDate = parcel.readString()!!
            val monthlySubs = parcel.readSerializable() as BigDecimal
            val isEligibleInsurance = parcel.readInt() != 0
            val isNeedToCheckInsuranceLimit = parcel.readInt() != 0
            val periodInMonth = parcel.readInt()
            val isAutoRedeem = parcel.readInt() != 0
            val isIncludeInsurance = parcel.readInt() != 0
            val questionCount = parcel.readInt()
            // The written count sets the initial capacity, so the list does not grow while it is
            // filled.
            val questions = ArrayList<Question>(questionCount)
            // Reads one question per step until the written count is reached
            var index = 0
            // The loop ends only when the returned index equals the count exactly; a count of 0
            // reads nothing and leaves an empty list.
            while (index != questionCount) {
                index = ParcelListReader.addFromParcel(Question.CREATOR, parcel, questions, index, 1)
            }
            val isMaxAgeProtection = parcel.readInt() != 0
            val insuranceVendoreName = parcel.readString()!!
            val uniqueIdentifier = parcel.readString()!!
            val isGoToHealthSurvey = parcel.readInt() != 0
            val isInsuranceRejected = parcel.readInt() != 0
            return MutualFundSpec(
                mfProduct,
                totalAmount,
                isIncludeFee,
                isRecurringPurchase,
                isMatured,
                subscriptionType,
                startDate,
                endDate,
                maturityDate,
                monthlySubs,
                isEligibleInsurance,
                isNeedToCheckInsuranceLimit,
                periodInMonth,
                isAutoRedeem,
                isIncludeInsurance,
                questions,
                isMaxAgeProtection,
                insuranceVendoreName,
                uniqueIdentifier,
                isGoToHealthSurvey,
                isInsuranceRejected
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<MutualFundSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundSpec> = Creator()
    }
}
