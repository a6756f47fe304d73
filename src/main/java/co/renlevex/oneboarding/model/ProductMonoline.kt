/*
 * Parcelable product record of seven required strings; @Parcelize generates the Parcel writing and
 * reading code from the constructor properties.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductMonoline(
    val name:String,
    val description:String,
    val url:String,
    val productCode:String,
    val productKey:String,
    val subscriptionType:String,
    val accountType:String) : Parcelable
