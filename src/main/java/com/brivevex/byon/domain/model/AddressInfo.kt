/*
 * Groups province through postal code as Option values, plus free-text street, rwNumber and
 * rtNumber; the isFulfill and isEmpty flags hold whatever is passed in, since nothing here
 * computes them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressInfo(
    val province    : Option = Option(),
    val city        : Option = Option(),
    val district    : Option = Option(),
    val subdistrict : Option = Option(),
    val postalCode  : Option = Option(),
    val street      : String = "",
    val rwNumber    : String = "",
    val rtNumber    : String = "",
    val isFulfill   : Boolean = false,
    val isEmpty     : Boolean = false
) : Parcelable
