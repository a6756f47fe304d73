/*
 * Immutable Parcelable value carrying one debit card's card, amount, limit and verification
 * details; every property has a default, so a no-argument instance exists.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Parcelize generates the parceling code from the constructor properties, so every property type
 * must be parcelable.
 */
@Parcelize
data class DebitCardSpec(
    val pan: String = "",
    val currentAmount: AmountOption = AmountOption(),
    val newAmount: AmountOption = AmountOption(),
    val limit: CardAmountValues = CardAmountValues(),
    val defaultMaximumLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val expireDate: String = "",
    val currency: Currency = Currency(),
    val usageCode: String = "",
    val tnc: Tnc = Tnc(),
    val onlineSessionId: String = "",
    val otp: String = "",
    val tenor: Option = Option(),
) : Parcelable
