/*
 * Models a mutual fund unit transaction: the paying account, source and destination fund assets,
 * TAC and OTP values, session and client codes, unit limits, fee estimates and summary notes.
 * Numeric fields come in as JSON strings and are converted by field adapters. The untyped info
 * payload is kept raw and turned into the domain Tips model only when read.
 */
package com.brivevex.byon.core.model.remote.mutual_fund.unit

import android.os.Parcelable

import com.google.gson.Gson
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import com.brivevex.byon.core.model.remote.StringToDoubleTypeAdapter
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.remote.model.RemoteTips

import json.JsonFieldAdapter
import json.JsonFieldName

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import util.JsonParser


import java.math.BigDecimal
import decimals.DecimalDefaults

@Parcelize
data class MutualFundUnitData(

    val actionCode: String = "",

    var sourceOfFund: ResponseAccount = ResponseAccount(),

    val mutualFundSource: InvestmentAssetData = InvestmentAssetData(),

    var mutualFundDestination: InvestmentAssetData = InvestmentAssetData(),

    var tacId: String? = "",

    var tacCode: String? = "",

    var responseCodeOTP: String = "",

    var onlineSessionId: String = "",

    var clientCode: String = "",

    @JsonFieldName("listProduct")
    var products: List<InvestmentAssetData> = listOf(),

    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    var totalUnit: Double = 0.0,

    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val minUnit: Double = 0.0,

    @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val unitRemaining: BigDecimal = DecimalDefaults.defaultValue(),

    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    val fee: Double = 0.0,

    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    var estimatedFeeAmount: Double = 0.0,

    @JsonFieldAdapter(StringToDoubleTypeAdapter::class)
    var estimatedAmount: Double = 0.0,

    var summaryNotes: List<MutualFundUnitSummary> = listOf(),

    @JsonFieldName("info")
    private val remoteInfo: @RawValue Any? = null

) : Parcelable {

    // Re-serializes the raw info payload and maps it to the domain Tips model
    val info: Tips?
        get() = JsonParser.fromJson(
            RemoteTips::class.java,
            Gson().toJson(this.remoteInfo)
        )?.toEntity()?.toModel()

}
