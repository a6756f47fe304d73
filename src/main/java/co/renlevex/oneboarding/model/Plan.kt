/*
 * Parcelable description of a package, with its benefit and product lists.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only backgroundImage is var; both lists are nullable, though they default to empty.
 */
@Parcelize
data class Plan(
    val packageKey: String = "",
    val packageName: String = "",
    val packageDescription: String = "",
    val packageUrl: String = "",
    val packageImage: String = "",
    var backgroundImage: String = "",
    val isNPWPRequired: String = "",
    val listBenefit: List<PlanBenefit>? = emptyList(),
    val listProduct: List<PlanProduct>? = emptyList()
) : Parcelable
