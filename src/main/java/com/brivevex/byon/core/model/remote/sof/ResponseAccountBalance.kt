/*
 * Carries one account's currency and balances, converts it to the domain AccountBalance and to
 * AccountBalanceByCIF, and rebuilds it from a domain model. It moves between Android components as
 * a Parcelable, so writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order, with the nullable flag framed by a presence marker.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.dashboard.AccountBalanceByCIF
import com.brivevex.byon.domain.model.AccountBalance
import com.brivevex.byon.domain.model.Currency
import java.math.BigDecimal
import extensions.orFalse
import extensions.orZero

data class ResponseAccountBalance(
    val accountCcy: String,
    val holdBalance: BigDecimal? = null,
    val balance: BigDecimal? = null,
    var isAvailable: Boolean? = null,
    var accountCcyNameID: String? = "-",
    var accountCcyNameEN: String? = "-"
) : Parcelable {

    /**
     * Converts balance to Double before passing it through orZero, and always passes true as the
     * last argument, whatever isAvailable holds.
     */
    fun getAccountBalanceByCIF(): AccountBalanceByCIF {
        return AccountBalanceByCIF(
            accountCcy,
            accountCcyNameID,
            accountCcyNameEN,
            balance?.toDouble().orZero(),
            true,
        )
    }

    /**
     * Null currency names become empty strings here, not the "-" the constructor uses as its
     * default.
     */
    fun toModel(): AccountBalance {
        return AccountBalance(
            currency = Currency(
                code = accountCcy,
                nameId = accountCcyNameID ?: "",
                nameEn = accountCcyNameEN ?: ""
            ),
            holdBalance = holdBalance.orZero(),
            balance = balance.orZero(),
            isAvailable = isAvailable.orFalse()
        )
    }

    /**
     * Fields go out as accountCcy, holdBalance, balance, the flag, then the two names, and
     * createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountCcy)
        parcel.writeSerializable(holdBalance)
        parcel.writeSerializable(balance)
        // A nullable flag is written as a presence marker followed by its value
        if (isAvailable == null) {
            parcel.writeInt(0)
        } else {
            // For example, isAvailable = false writes 1 then 0, while null writes a single 0.
            parcel.writeInt(1)
            parcel.writeInt(if (isAvailable == true) 1 else 0)
        }
        parcel.writeString(accountCcyNameID)
        parcel.writeString(accountCcyNameEN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAccountBalance> = Creator()

        fun fromModel(model: AccountBalance): ResponseAccountBalance {
            return ResponseAccountBalance(
                accountCcy = model.currency.code,
                holdBalance = model.holdBalance.orZero(),
                balance = model.balance.orZero(),
                isAvailable = model.isAvailable.orFalse(),
                accountCcyNameID = model.currency.nameId,
                accountCcyNameEN = model.currency.nameEn,
            )
        }
    }

    class Creator : Parcelable.Creator<ResponseAccountBalance> {

        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the write order. The
         * second readInt runs only when the presence marker is nonzero, which keeps the parcel
         * position aligned for the two strings that follow.
         */
        override fun createFromParcel(parcel: Parcel): ResponseAccountBalance {
            return ResponseAccountBalance(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResponseAccountBalance?> {
            return arrayOfNulls(size)
        }
    }
}
