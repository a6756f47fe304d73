/*
 * Parcelable plan product whose fields all default to empty strings, so it can be built with no
 * arguments.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlanProduct(
    val description:String = "",
    val productCode:String = "",
    val title:String = ""
) : Parcelable
