/*
 * Holds the confirmation details for a time deposit and carries them between Android components as
 * a hand-written Parcelable. Fields are written to the parcel one after another, with no tags or
 * lengths, and read back in the same order. The three nested objects write their own fields into
 * the same stream, and the creator reads them back with their own creators.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class ResponseConfirmationTimeDeposito(

        val productCode: String = "",
        val productName: String = "",
        val interestRate: Double = 0.0,
        val amount: BigDecimal = DecimalDefaults.defaultValue(),
        val estimationTotalAmount: BigDecimal = DecimalDefaults.defaultValue(),
        val onlineSessionId: String = "",
        val sourceOfFundName: String = "",
        val maturity: String = "",
        val purposeName: String = "",
        val tncCode: String = "",
        val sourceOfFund: ResponseAccount = ResponseAccount(),
        val interestPayment: Interest = Interest(),
        val tenor: Tenor = Tenor(),
        val depositProductCode: String = "",
        val currency: String = "",
        val promoCode: String = "",
        val email: String = ""

) : Parcelable {

    /**
     * The order here must match the argument order in createFromParcel exactly, so adding,
     * removing or moving a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeDouble(interestRate)
        // Parcel has no writer for BigDecimal, so it is stored as a Serializable and read back
        // with readSerializable and a cast.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(estimationTotalAmount)
        parcel.writeString(onlineSessionId)
        parcel.writeString(sourceOfFundName)
        parcel.writeString(maturity)
        parcel.writeString(purposeName)
        parcel.writeString(tncCode)
        // Nested objects write their fields inline instead of through writeParcelable, so no class
        // name or null marker comes before them and none of them may be null.
        sourceOfFund.writeToParcel(parcel, flags)
        interestPayment.writeToParcel(parcel, flags)
        tenor.writeToParcel(parcel, flags)
        parcel.writeString(depositProductCode)
        parcel.writeString(currency)
        parcel.writeString(promoCode)
        parcel.writeString(email)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseConfirmationTimeDeposito> {
        /**
         * Arguments are positional in constructor order, and readString()!! throws if the stream
         * holds a null string where this class wrote one.
         */
        override fun createFromParcel(parcel: Parcel): ResponseConfirmationTimeDeposito {
            return ResponseConfirmationTimeDeposito(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                    Interest.CREATOR.createFromParcel(parcel),
                    parcelableCreator<Tenor>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        /**
         * Gives Parcel an empty array of the requested size to fill when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<ResponseConfirmationTimeDeposito?> {
            return arrayOfNulls(size)
        }
    }
}
