package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

/**
 * Gold savings transaction data
 *
 * @property accountName as: string | account name
 * @property accountNo as: string | account no
 * @property additionalFee as: string    | with decimal format
 * @property adminFee as: string         | with decimal format
 * @property customerRights as: string
 * @property depositFee as: string       | with decimal format
 * @property goldBalance as: string      | with decimal format
 * @property liability as: string        | with decimal format
 * @property nominalBalance as: string   | with decimal format
 * @property nominalPromo as: string     | with decimal format
 * @property openingDate as: string
 * @property price as: string            | with decimal format
 * @property productName as: string      | product name
 * @property reffCore as: string
 * @property reffSwitching as: string
 * @property surcharge as: string        | with decimal format
 * @property totalAmount as: string      | with decimal format
 * @property transactionDate as: string
 * @property transactionType as: string
 * @property transactionValue as: string | with decimal format
 * @property unit as: string             | with decimal format
 * @property weight as: string           | with decimal format
 */
@Parcelize
data class TransactionData(
    var accountName: String = "",
    var accountNo: String = "",
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val additionalFee: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
    val customerRights: String = "",
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val depositFee: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val goldBalance: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val liability: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val nominalBalance: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val nominalPromo: BigDecimal = DecimalDefaults.defaultValue(),
    val openingDate: String = "",
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val price: BigDecimal = DecimalDefaults.defaultValue(),
    val productName: String = "",
    val reffCore: String = "",
    val reffSwitching: String = "",
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val surcharge: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionDate: String = "",
    val transactionType: String = "",
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val transactionValue: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val unit: BigDecimal = DecimalDefaults.defaultValue(),
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    val weight: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable
