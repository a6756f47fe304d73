/*
 * Parcelable title and description pair; neither field has a default, so both must be given.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlanCardData(
    val title:String,
    val description:String
) : Parcelable
