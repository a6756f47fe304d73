/*
 * Holds the QR payment validation request, including its amounts, fee percentage, source account,
 * remark, currency exchange, OTP, session id and PointSeru rate, so it can move between Android
 * components as a parcel. writeToParcel and the private constructor must keep the same field
 * order, because Parcel has no field names. Each nested Amount, BankAccount, CurrencyExchange and
 * PointSeru writes its own bytes inline. The matching creator reads them back at the same point.
 * If one field is added, removed or moved on only one side, every later read takes the wrong
 * bytes.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import payment.PaymentType
import payment.QrType
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class QrisValidateSpec(

    val transactionType: PaymentType = PaymentType.UNSPECIFIED,
    val qrType: QrType = QrType.UNSPECIFIED,
    val qrcode: String = "",
    val billAmount: Amount = Amount(),
    val feeAmount: Amount = Amount(),
    val feePercentage: BigDecimal = DecimalDefaults.defaultValue(),
    val adminFee: Amount = Amount(),
    val totalAmount: Amount = Amount(),
    val tipAmount: Amount = Amount(),
    val sourceAccount: BankAccount = BankAccount(),
    val remark: String = "",
    val currencyExchange: CurrencyExchange = CurrencyExchange(),
    val otp: String = "",
    val onlineSessionId: String = "",
    val poinSeruRate: PointSeru = PointSeru()

) : Parcelable {

    /**
     * Each argument reads the next value in the order writeToParcel wrote it, so the argument
     * order must match that method line for line.
     */
    private constructor(parcel: Parcel) : this(
        PaymentType.valueOf(parcel.readString()!!),
        QrType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        Amount.CREATOR.createFromParcel(parcel),
        Amount.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal,
        Amount.CREATOR.createFromParcel(parcel),
        Amount.CREATOR.createFromParcel(parcel),
        Amount.CREATOR.createFromParcel(parcel),
        BankAccount.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<CurrencyExchange>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        PointSeru.CREATOR.createFromParcel(parcel),
    )

    companion object CREATOR : Parcelable.Creator<QrisValidateSpec> {
        override fun createFromParcel(parcel: Parcel): QrisValidateSpec {
            return QrisValidateSpec(parcel)
        }

        override fun newArray(size: Int): Array<QrisValidateSpec?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enums are written as their names here, which the constructor reverses with valueOf.
        parcel.writeString(transactionType.name)
        parcel.writeString(qrType.name)
        parcel.writeString(qrcode)
        billAmount.writeToParcel(parcel, flags)
        feeAmount.writeToParcel(parcel, flags)
        parcel.writeSerializable(feePercentage)
        adminFee.writeToParcel(parcel, flags)
        totalAmount.writeToParcel(parcel, flags)
        tipAmount.writeToParcel(parcel, flags)
        sourceAccount.writeToParcel(parcel, flags)
        parcel.writeString(remark)
        currencyExchange.writeToParcel(parcel, flags)
        parcel.writeString(otp)
        parcel.writeString(onlineSessionId)
        poinSeruRate.writeToParcel(parcel, flags)
    }
}
