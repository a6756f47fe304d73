/*
 * Describes a sub-product: text fields, amount limits kept as strings, and option lists for
 * property types and tenors.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubProductMonoline(
    val name: String,
    val description: String,
    val segment: String,
    val maximumAmount: String,
    val minimumAmount: String,
    val listPropertyType: List<Option>,
    val listTenor: List<Option>
) : Parcelable
