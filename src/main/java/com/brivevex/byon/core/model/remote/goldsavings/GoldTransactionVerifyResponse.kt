/*
 * Holds the answer to a gold transaction verification: status, reference, gold details,
 * transaction and gram limits, tips and balances. Its amount fields are parsed from JSON strings
 * into BigDecimal by the field adapter. It is Parcelable by hand, so writeToParcel and
 * createFromParcel must handle fields in the same order, and adding or moving a field means
 * editing both.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter

import com.brivevex.byon.domain.model.Tips

import verification.VerificationStatus

import java.math.BigDecimal

import json.JsonFieldAdapter
import decimals.DecimalDefaults


/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class GoldTransactionVerifyResponse(
    val status: VerificationStatus = VerificationStatus.VERIFICATION,
    val referenceNumber: String = "",
    val gold: Gold = Gold(),
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val minimumTransaction: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val maximumTransaction: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val minimumGram: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val maximumGram: BigDecimal = DecimalDefaults.defaultValue(),
    val info: Tips = Tips(),
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val balanceGram: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val balanceAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isUserRegistered: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as the enum name; createFromParcel rebuilds it with valueOf, which throws if the
        // name matches no constant.
        parcel.writeString(status.name)
        parcel.writeString(referenceNumber)
        // Nested objects are written inline rather than through writeParcelable, so the reader
        // must call Gold.CREATOR at exactly this position.
        gold.writeToParcel(parcel, flags)
        // BigDecimal goes through Java serialization; each of these six values is read back with
        // readSerializable and a cast.
        parcel.writeSerializable(minimumTransaction)
        parcel.writeSerializable(maximumTransaction)
        parcel.writeSerializable(minimumGram)
        parcel.writeSerializable(maximumGram)
        info.writeToParcel(parcel, flags)
        parcel.writeSerializable(balanceGram)
        parcel.writeSerializable(balanceAmount)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isUserRegistered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldTransactionVerifyResponse> {
        /**
         * Reads fields by position in write order; the !! on strings throws if a null is read,
         * which writeToParcel never writes for these non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): GoldTransactionVerifyResponse {
            return GoldTransactionVerifyResponse(
                VerificationStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Gold.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                Tips.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0
            )
        }

        /**
         * Slots in the returned array start as null.
         */
        override fun newArray(size: Int): Array<GoldTransactionVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
