/*
 * Parcelable pair of an agreement title and its checked state.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Agreement (
    val title: String,
    val isCheck: Boolean
): Parcelable
