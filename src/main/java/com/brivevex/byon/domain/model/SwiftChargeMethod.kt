package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import decimals.DecimalDefaults
import java.math.BigDecimal

data class SwiftChargeMethod(
    val code: String = "",
    val title: String = "",
    val description: String = "",
    val telexFee: String = "",
    val correspondentBankFee: String = "",
    val destinationBankFee: String = "",
    val benefitQuota: String = "",
    val summaryTelexFee: String = "",
    val summaryCorrespondentBankFee: String = "",
    val summaryDestinationBankFee: String = "",
    val summaryBenefitQuota: String = "",
    val message: Message = Message(),
    val isEnabled: Boolean = false,
    val fee: BigDecimal = DecimalDefaults.defaultValue(),
    val telexFeeAmount: FeeConstraint = FeeConstraint(),
    val correspondentBankFeeAmount: FeeConstraint = FeeConstraint(),
    val rate: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(telexFee)
        parcel.writeString(correspondentBankFee)
        parcel.writeString(destinationBankFee)
        parcel.writeString(benefitQuota)
        parcel.writeString(summaryTelexFee)
        parcel.writeString(summaryCorrespondentBankFee)
        parcel.writeString(summaryDestinationBankFee)
        parcel.writeString(summaryBenefitQuota)
        message.writeToParcel(parcel, flags)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeSerializable(fee)
        telexFeeAmount.writeToParcel(parcel, flags)
        correspondentBankFeeAmount.writeToParcel(parcel, flags)
        parcel.writeSerializable(rate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SwiftChargeMethod> {
        override fun createFromParcel(parcel: Parcel): SwiftChargeMethod = SwiftChargeMethod(
            code = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            telexFee = parcel.readString()!!,
            correspondentBankFee = parcel.readString()!!,
            destinationBankFee = parcel.readString()!!,
            benefitQuota = parcel.readString()!!,
            summaryTelexFee = parcel.readString()!!,
            summaryCorrespondentBankFee = parcel.readString()!!,
            summaryDestinationBankFee = parcel.readString()!!,
            summaryBenefitQuota = parcel.readString()!!,
            message = Message.CREATOR.createFromParcel(parcel),
            isEnabled = parcel.readInt() != 0,
            fee = parcel.readSerializable() as BigDecimal,
            telexFeeAmount = FeeConstraint.CREATOR.createFromParcel(parcel),
            correspondentBankFeeAmount = FeeConstraint.CREATOR.createFromParcel(parcel),
            rate = parcel.readSerializable() as BigDecimal
        )

        override fun newArray(size: Int): Array<SwiftChargeMethod?> = arrayOfNulls(size)
    }
}
