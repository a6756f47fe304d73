/*
 * Every field has a default, so a Tenor can be built from partial data and passed between Android
 * components as a Parcelable.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcelable

import com.brivevex.byon.domain.model.Option

import kotlinx.parcelize.Parcelize

/**
 * Class ini digunakan sebagai model response untuk tenor deposito
 */
@Parcelize
data class Tenor(
    val code: String = "",
    val type: String = "",
    val value: String = "",
    val amount: Amount = Amount(),
    val depositProductCode: String = "",
) : Parcelable {

    /**
     * Uses value as the option title and type as its description, and leaves out amount and
     * depositProductCode.
     */
    fun toOption() = Option(
        code = code,
        title = value,
        description = type
    )

}
