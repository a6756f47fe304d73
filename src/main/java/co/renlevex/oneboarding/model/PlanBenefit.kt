/*
 * Parcelable plan benefit holding a title and a boolean option flag.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlanBenefit (
    val title:String = "",
    val isOptionFlag:Boolean = false
) : Parcelable
