/*
 * Pairs a country name with its code, parcelable for passing between Android components.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Country(
    val name: String,
    val code: String
): Parcelable
