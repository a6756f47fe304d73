/*
 * Maps the gold balance dashboard, made of the account, the sell verification and a riplayUrl
 * string, between entity and domain form by handing each nested part to its own entity's mapper.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GoldAccount
import com.brivevex.byon.domain.model.GoldBalanceInfoDashboard
import com.brivevex.byon.domain.model.GoldVerify
import mapper.EntityMapper

data class GoldBalanceInfoDashboardEntity(
    val goldAccount: GoldAccountEntity? = null,
    val goldSell: GoldVerifyEntity? = null,
    val riplayUrl: String? = null
) : EntityMapper<GoldBalanceInfoDashboard> {

    /**
     * Any absent part becomes a default GoldAccount(), a default GoldVerify() or an empty string,
     * so the dashboard model never holds null.
     */
    override fun toModel(): GoldBalanceInfoDashboard =
        GoldBalanceInfoDashboard(
            goldAccount = goldAccount?.toModel() ?: GoldAccount(),
            goldSell = goldSell?.toModel() ?: GoldVerify(),
            riplayUrl = riplayUrl.orEmpty()
        )

    companion object {

        fun fromModel(model: GoldBalanceInfoDashboard): GoldBalanceInfoDashboardEntity =
            GoldBalanceInfoDashboardEntity(
                goldAccount = GoldAccountEntity.fromModel(model.goldAccount),
                goldSell = GoldVerifyEntity.fromModel(model.goldSell),
                riplayUrl = model.riplayUrl
            )
    }
}
