/*
 * Holds the text details and decimal amounts of one gold transaction and lets Android pass it
 * between components as a Parcelable. The parcel constructor rebuilds an instance by reading
 * fields in exactly the order writeToParcel writes them: seven strings, then twelve BigDecimal
 * values as Serializable. CREATOR is where the framework gets instances from.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class GoldSpec(
    val productName: String = "",
    val transactionType: String = "",
    val reffSwitching: String = "",
    val reffCore: String = "",
    val customerRights: String = "",
    val openingDate: String = "",
    val transactionDate: String = "",
    val liability: BigDecimal = DecimalDefaults.defaultValue(),
    val additionalFee: BigDecimal = DecimalDefaults.defaultValue(),
    val nominalPromo: BigDecimal = DecimalDefaults.defaultValue(),
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val surcharge: BigDecimal = DecimalDefaults.defaultValue(),
    val depositFee: BigDecimal = DecimalDefaults.defaultValue(),
    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
    val nominalBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val unit: BigDecimal = DecimalDefaults.defaultValue(),
    val weight: BigDecimal = DecimalDefaults.defaultValue(),
    val price: BigDecimal = DecimalDefaults.defaultValue(),
    val goldBalance: BigDecimal = DecimalDefaults.defaultValue(),
) : Parcelable {
    /**
     * Reads by position, so adding, removing or reordering a property here without the same change
     * in writeToParcel shifts every later field. A null string fails the !! check, and a null
     * amount fails the cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
    )

    /**
     * The write order mirrors the parcel constructor. Parcel has no BigDecimal method, so each
     * amount travels as a serialized object through writeSerializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeString(transactionType)
        dest.writeString(reffSwitching)
        dest.writeString(reffCore)
        dest.writeString(customerRights)
        dest.writeString(openingDate)
        dest.writeString(transactionDate)
        dest.writeSerializable(liability)
        dest.writeSerializable(additionalFee)
        dest.writeSerializable(nominalPromo)
        dest.writeSerializable(totalAmount)
        dest.writeSerializable(surcharge)
        dest.writeSerializable(depositFee)
        dest.writeSerializable(adminFee)
        dest.writeSerializable(nominalBalance)
        dest.writeSerializable(unit)
        dest.writeSerializable(weight)
        dest.writeSerializable(price)
        dest.writeSerializable(goldBalance)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Hands creation to the parcel constructor; newArray returns an all-null array for the
     * framework to fill.
     */
    class Creator : Parcelable.Creator<GoldSpec> {
        override fun createFromParcel(parcel: Parcel) = GoldSpec(parcel)
        override fun newArray(size: Int): Array<GoldSpec?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldSpec> = Creator()
    }
}
