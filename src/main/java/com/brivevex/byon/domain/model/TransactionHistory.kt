/*
 * Holds one transaction history entry with dates, descriptive strings, amount and balance, plus
 * receipt and loading flags, and makes it Parcelable by hand so it can pass between Android
 * components. writeToParcel flattens the properties in a fixed order, and the CREATOR companion
 * rebuilds an instance by reading them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TransactionHistory(
    val transactionDateInIso: String = "",
    val valueDate: String = "",
    val transactionCode: String = "",
    val transactionDescription: String = "",
    val additionalDescription: String = "",
    val sign: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val balance: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionStatus: String = "",
    val accountCurrency: String = "",
    val dealId: String = "",
    val code: String = "",
    val description: String = "",
    val title: String = "",
    val status: String = "",
    val historyId: String = "",
    val transactionDate: String = "",
    val isHaveReceipt: Boolean = false,
    val isLoading: Boolean = false
) : Parcelable {

  /**
   * Every property is written in constructor order, and createFromParcel reads them back by
   * position, so adding, removing or reordering a field must change both methods the same way or
   * values land in the wrong properties.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(transactionDateInIso)
    parcel.writeString(valueDate)
    parcel.writeString(transactionCode)
    parcel.writeString(transactionDescription)
    parcel.writeString(additionalDescription)
    parcel.writeString(sign)
    // Parcel has no typed writer for BigDecimal, so amount and balance go through Java
    // serialization and are cast back on read.
    parcel.writeSerializable(amount)
    parcel.writeSerializable(balance)
    parcel.writeString(transactionStatus)
    parcel.writeString(accountCurrency)
    parcel.writeString(dealId)
    parcel.writeString(code)
    parcel.writeString(description)
    parcel.writeString(title)
    parcel.writeString(status)
    parcel.writeString(historyId)
    parcel.writeString(transactionDate)
    // Booleans are stored as ints, true as 1 and false as 0, and the reader treats any nonzero
    // value as true.
    parcel.writeInt(if (isHaveReceipt) 1 else 0)
    parcel.writeInt(if (isLoading) 1 else 0)
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TransactionHistory> {
    override fun createFromParcel(parcel: Parcel): TransactionHistory {
      // The !! assumes each string was written non-null, which holds for parcels from
      // writeToParcel because every string property is non-nullable.
      return TransactionHistory(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readSerializable() as BigDecimal,
          parcel.readSerializable() as BigDecimal,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readInt() != 0
      )
    }

    /**
     * Parcel calls this to build typed arrays, whose slots start as null.
     */
    override fun newArray(size: Int): Array<TransactionHistory?> {
      return arrayOfNulls(size)
    }
  }
}
