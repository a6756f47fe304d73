/*
 * Carries the details of a savings-plan cashback confirmation (22 optional text fields plus an
 * optional source-of-fund account) so they can be passed through an Android Parcel. writeToParcel
 * and Creator.createFromParcel form a pair: the writer emits the strings in constructor order,
 * then a 0/1 presence marker and, when present, the account's own parcel data. The reader rebuilds
 * the object purely by position, so both sides must keep the same field order.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

/**
 * Every string defaults to an empty string when omitted in Kotlin code, but a round trip through a
 * Parcel passes values explicitly, so a field written as null comes back as null rather than as
 * "".
 */
data class SavingPlanCashBackConfirmationRequest(
    val email : String? = "",
    val currencyCode : String? = "",
    val cashback : String? = "",
    val productCode : String? = "",
    val productName : String? = "",
    val purposeCode : String? = "",
    val purposeName : String? = "",
    val sourceOfFundCode : String? = "",
    val sourceOfFundName : String? = "",
    val tenor : String? = "",
    val installmentAmount : String? = "",
    val initialAmount : String? = "",
    val targetAmount : String? = "",
    val penalty : String? = "",
    val interestRate : String? = "",
    val programCode : String? = "",
    val giftCode : String? = "",
    val giftName : String? = "",
    val cashbackValue : String? = "",
    val groupProgCode : String? = "",
    val descGroupProgCode : String? = "",
    val groupProgType : String? = "",
    var sourceOfFund: ResponseAccount? = null,
) : Parcelable {

    /**
     * The write order here must match the constructor's parameter order exactly, because the
     * Creator passes each read value positionally. Adding, removing or reordering a field on one
     * side only shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(currencyCode)
        parcel.writeString(cashback)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(purposeCode)
        parcel.writeString(purposeName)
        parcel.writeString(sourceOfFundCode)
        parcel.writeString(sourceOfFundName)
        parcel.writeString(tenor)
        parcel.writeString(installmentAmount)
        parcel.writeString(initialAmount)
        parcel.writeString(targetAmount)
        parcel.writeString(penalty)
        parcel.writeString(interestRate)
        parcel.writeString(programCode)
        parcel.writeString(giftCode)
        parcel.writeString(giftName)
        parcel.writeString(cashbackValue)
        parcel.writeString(groupProgCode)
        parcel.writeString(descGroupProgCode)
        parcel.writeString(groupProgType)
        // sourceOfFund is a var, so the compiler cannot smart-cast it after the null check, hence
        // the explicit non-null assertion below.
        if (sourceOfFund == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // The account is written inline without its class name, so the reader must rebuild it
            // with ResponseAccount's creator directly instead of a generic readParcelable.
            sourceOfFund!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SavingPlanCashBackConfirmationRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanCashBackConfirmationRequest {
            return SavingPlanCashBackConfirmationRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a leading 0 marks a missing source of fund
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelize's parcelableCreator resolves ResponseAccount's CREATOR, which
                    // consumes exactly the bytes its writeToParcel wrote.
                    parcelableCreator<ResponseAccount>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SavingPlanCashBackConfirmationRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android framework
         * looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavingPlanCashBackConfirmationRequest> = Creator()
    }

}
