/*
 * Carries one currency's balance and hold balance together with its code and two display names,
 * and can be passed between Android components as a Parcelable. fromModel builds it from a domain
 * AccountBalance, and Creator rebuilds it from a parcel that writeToParcel filled.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.AccountBalance

data class Total(
    val accountCcy: String = "",
    val balance: Double = 0.0,
    val holdBalance: Double = 0.0,
    val accountCcyNameID: String = "",
    val accountCcyNameEN: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountCcy)
        out.writeDouble(balance)
        out.writeDouble(holdBalance)
        out.writeString(accountCcyNameID)
        out.writeString(accountCcyNameEN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total> = Creator()

        fun fromModel(model: AccountBalance): Total {
            // The arguments are positional, so they follow the constructor order: currency code,
            // balance, hold balance, then the ID and EN names.
            return Total(
                model.currency.code,
                model.balance.toDouble(),
                model.holdBalance.toDouble(),
                model.currency.nameId,
                model.currency.nameEn
            )
        }
    }

    class Creator : Parcelable.Creator<Total> {
        /**
         * This reads the fields back in the order writeToParcel wrote them. The !! holds because
         * the string fields are non-nullable, so null is never written.
         */
        override fun createFromParcel(parcel: Parcel): Total {
            return Total(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Total?> {
            return arrayOfNulls(size)
        }
    }
}
