/*
 * Carries the summary returned when a saving plan is created and lets it pass between Android
 * components inside a Parcel. writeToParcel writes every constructor field in declaration order,
 * and Creator.createFromParcel reads them back in that same order, passing them positionally to
 * the constructor, so the two sequences must always change together. Nullable Doubles and the
 * nested accounts are preceded by an int presence flag, and BigDecimals go through Java
 * serialization. Android finds the Creator through the CREATOR field of the companion object.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

/**
 * Model class for summary saving plan creation response.
 */
data class SavingPlanSummaryResponse (
    val type: String = "FIX",
    val ccyCode: String = "IDR",
    var email: String = "",
    var productCode: String? = null,
    var productCategoryTypeId: String? = null,
    val accountType: String? = null,
    val productName: String? = null,
    val installmentAmount: BigDecimal? = BigDecimal(0.00),
    val initialAmount: Double? = null,
    val interestRate: Double? = null,
    val tenor: String = "",
    var sourceOfFundCode: String? = null,
    val sourceOfFundName: String? = null,
    var purposeCode: String? = null,
    val purposeName: String? = null,
    val disburseAcctNo: String? = null,
    val minimumTargetAmount: BigDecimal? = null,
    val maximumTargetAmount: BigDecimal? = null,
    val targetAmount: BigDecimal? = null,
    val summaries: List<SavingPlanSummaryItem> = emptyList(),
    var sourceOfFund: ResponseAccount? = null,
    var disbursement: ResponseAccount? = null,
    val tncCode: String = ""
): Parcelable {

    /**
     * Any field added, removed or reordered here needs the same change in createFromParcel, or
     * later reads pick up the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(ccyCode)
        dest.writeString(email)
        dest.writeString(productCode)
        dest.writeString(productCategoryTypeId)
        dest.writeString(accountType)
        dest.writeString(productName)
        // writeSerializable also takes null, so the nullable BigDecimals need no presence flag,
        // unlike the Doubles.
        dest.writeSerializable(installmentAmount)
        // A flag of 0 means no double follows; for example, interestRate 5.5 is written as 1 then
        // 5.5, while null is written as 0 alone.
        if(initialAmount == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(initialAmount)
        }
        if(interestRate == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(interestRate)
        }
        dest.writeString(tenor)
        dest.writeString(sourceOfFundCode)
        dest.writeString(sourceOfFundName)
        dest.writeString(purposeCode)
        dest.writeString(purposeName)
        dest.writeString(disburseAcctNo)
        dest.writeSerializable(minimumTargetAmount)
        dest.writeSerializable(maximumTargetAmount)
        dest.writeSerializable(targetAmount)
        // list is written as its size followed by each item
        dest.writeInt(summaries.size)
        for (e in summaries) {
            e.writeToParcel(dest, flags)
        }
        // The nested accounts use the same 0/1 flag so that null can be told apart from a present
        // account.
        if(sourceOfFund == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            sourceOfFund!!.writeToParcel(dest, flags)
        }
        if(disbursement == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            disbursement!!.writeToParcel(dest, flags)
        }
        // tncCode is non-null, so the reader can assert a non-null string with !!.
        dest.writeString(tncCode)
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SavingPlanSummaryResponse> {
        /**
         * The arguments are read in the exact order they were written and match the constructor's
         * parameter order. For each 0/1 flag, the flag is read first and the value is read only
         * when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): SavingPlanSummaryResponse {
            return SavingPlanSummaryResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                List(parcel.readInt()) { SavingPlanSummaryItem.CREATOR.createFromParcel(parcel) },
                if(parcel.readInt() == 0)null else parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                if(parcel.readInt() == 0)null else parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        /**
         * Android uses this when it reads arrays of this type from a Parcel; each slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<SavingPlanSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavingPlanSummaryResponse> = Creator()
    }
}
