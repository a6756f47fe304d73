/*
 * Holds a mutual fund's insurance eligibility flags, vendor name and question list, and flattens
 * them into a Parcel so an instance can be passed between Android components. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order,
 * so any change to one side must be mirrored in the other.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MutualFundInsuranceData(
    val isEligibleInsurance: Boolean = false,
    val isNeedToCheckInsuranceLimit: Boolean = false,
    val isMaxAgeProtection: Boolean = false,
    val insuranceVendorName: String = "",
    val questions: List<Question> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isEligibleInsurance) 1 else 0)
        dest.writeInt(if (isNeedToCheckInsuranceLimit) 1 else 0)
        dest.writeInt(if (isMaxAgeProtection) 1 else 0)
        dest.writeString(insuranceVendorName)
        // Questions are stored as a count followed by each entry
        dest.writeInt(questions.size)
        // Each Question writes its own fields here and is read back by Question.CREATOR at the
        // matching loop, so both must consume the same bytes.
        for (question in questions) {
            question.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MutualFundInsuranceData> {
        override fun createFromParcel(parcel: Parcel): MutualFundInsuranceData {
            val isEligibleInsurance = parcel.readInt() != 0
            val isNeedToCheckInsuranceLimit = parcel.readInt() != 0
            val isMaxAgeProtection = parcel.readInt() != 0
            // The writer always writes a non-null vendor name, so the non-null assertion holds for
            // parcels produced by writeToParcel.
            val insuranceVendorName = parcel.readString()!!
            val size = parcel.readInt()
            // The count read first decides how many entries follow; for example, a size of 3 reads
            // three Questions in order.
            val questions = ArrayList<Question>(size)
            repeat(size) {
                questions.add(Question.CREATOR.createFromParcel(parcel))
            }
            return MutualFundInsuranceData(
                isEligibleInsurance,
                isNeedToCheckInsuranceLimit,
                isMaxAgeProtection,
                insuranceVendorName,
                questions
            )
        }

        override fun newArray(size: Int): Array<MutualFundInsuranceData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundInsuranceData> = Creator()
    }
}
