/*
 * Pairs a saving and a giro FinancialAsset as a Parcelable and lays them out back to back with no
 * separator, saving first and then giro.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SavingGiroAsset(
    val saving: FinancialAsset = FinancialAsset(),
    val giro: FinancialAsset = FinancialAsset()
) : Parcelable {

    companion object  CREATOR : Parcelable.Creator<SavingGiroAsset> {
        override fun createFromParcel(parcel: Parcel): SavingGiroAsset {
            // Arguments are evaluated in order, so saving reads its bytes first and giro continues
            // from where it stopped, mirroring writeToParcel.
            return SavingGiroAsset(
                saving = parcelableCreator<FinancialAsset>().createFromParcel(parcel),
                giro = parcelableCreator<FinancialAsset>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SavingGiroAsset?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        saving.writeToParcel(parcel, flags)
        giro.writeToParcel(parcel, flags)
    }
}
