/*
 * Carries a time deposit spec together with its list of descriptions across Android parcels.
 * writeToParcel and CREATOR.createFromParcel must keep the same order: the spec first, then the
 * description count, then each description.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class TimeDepositSummary(
  val timeDepositSpec: TimeDepositSpec = TimeDepositSpec(),
  val descriptions: List<Description> = listOf()
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    timeDepositSpec.writeToParcel(out, flags)
    // The reader expects an int count right after the spec, followed by each description in list
    // order.
    ParcelListWriter.writeSizeAndIterate(descriptions, out).forEach {
      it.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TimeDepositSummary> {

    override fun createFromParcel(parcel: Parcel): TimeDepositSummary {
      val spec = TimeDepositSpec.CREATOR.createFromParcel(parcel)
      val size = parcel.readInt()
      val list = ArrayList<Description>(size)
      var index = 0
      // The loop ends only when the returned index equals size exactly, so a size of 0 reads no
      // descriptions.
      while (index != size) {
        index = ParcelListReader.addFromParcel(Description.CREATOR, parcel, list, index, 1)
      }
      return TimeDepositSummary(spec, list)
    }

    override fun newArray(size: Int): Array<TimeDepositSummary?> {
      return arrayOfNulls(size)
    }
  }
}
