/*
 * Groups a bonds transaction capability, an investment asset and a bonds redeem spec into one
 * Parcelable, so all three can be passed together. Each defaults to a freshly built instance.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.domain.model.BondsRedeemSpec
import com.brivevex.byon.domain.model.BondsTransactionCapability
import kotlinx.parcelize.Parcelize

@Parcelize
data class SellBondsData(
    val productCapabilityData: BondsTransactionCapability = BondsTransactionCapability(),
    val investmentAssetData: InvestmentAssetData = InvestmentAssetData(),
    val responseData: BondsRedeemSpec = BondsRedeemSpec()
) : Parcelable
