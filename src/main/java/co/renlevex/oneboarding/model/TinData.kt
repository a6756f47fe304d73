/*
 * Parcelable pairing of a country Option with a TIN string; they default to Option() and an empty
 * string.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TinData(
        val country: Option = Option(),
        val tinNumber: String = ""
) : Parcelable
