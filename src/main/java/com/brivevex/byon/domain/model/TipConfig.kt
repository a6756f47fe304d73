/*
 * Holds tip settings (a fixed amount, a fixed percentage and two flags) and passes them through
 * parcels in declaration order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TipConfig(
  val fixedAmount: BigDecimal = DecimalDefaults.defaultValue(),
  val fixedPercentage: BigDecimal = DecimalDefaults.defaultValue(),
  val isAllow: Boolean = false,
  val isClosedAmount: Boolean = false
): Parcelable{
  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each BigDecimal goes through Java serialization, and createFromParcel casts the result back,
    // so both sides must keep this position.
    out.writeSerializable(fixedAmount)
    out.writeSerializable(fixedPercentage)
    // Flags are stored as 1 or 0, and the reader maps any nonzero int to true.
    out.writeInt(if (isAllow) 1 else 0)
    out.writeInt(if (isClosedAmount) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TipConfig> {
    override fun createFromParcel(parcel: Parcel): TipConfig {
      return TipConfig(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0,
        parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<TipConfig?> {
      return arrayOfNulls(size)
    }
  }
}
