/*
 * Bundles an option, an amount and a deposit product code into one parcelable tenor, written and
 * read back in exactly that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TimeDepositTenor(
  val option: Option = Option(),
  val amount: TimeDepositAmount = TimeDepositAmount(),
  val depositProductCode: String = ""
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    option.writeToParcel(out, flags)
    amount.writeToParcel(out, flags)
    out.writeString(depositProductCode)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TimeDepositTenor> {
    override fun createFromParcel(parcel: Parcel): TimeDepositTenor {
      return TimeDepositTenor(
        Option.CREATOR.createFromParcel(parcel),
        TimeDepositAmount.CREATOR.createFromParcel(parcel),
        parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<TimeDepositTenor?> {
      return arrayOfNulls(size)
    }
  }
}
