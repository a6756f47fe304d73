/*
 * Holds the result of a promo code check and can be passed as a Parcelable; by default the code is
 * not valid and both error fields are empty.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoCode(
    val isValid: Boolean = false,
    val errorCode: String = "",
    val errorDescription: String = "",
) : Parcelable
