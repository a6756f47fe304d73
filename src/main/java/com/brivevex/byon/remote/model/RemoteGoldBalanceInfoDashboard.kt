/*
 * Carries the gold balance dashboard data (account, goldSell and riplayUrl) and converts it to and
 * from GoldBalanceInfoDashboardEntity. The two nested objects go through their own converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldBalanceInfoDashboardEntity
import com.google.gson.annotations.SerializedName

data class RemoteGoldBalanceInfoDashboard(
    @SerializedName("account")
    val goldAccount: RemoteGoldAccount? = null,
    val goldSell: RemoteGoldVerify? = null,
    val riplayUrl: String? = null,
) {
    fun toEntity(): GoldBalanceInfoDashboardEntity = GoldBalanceInfoDashboardEntity(
        goldAccount = this.goldAccount?.toEntity(),
        goldSell = this.goldSell?.toEntity(),
        riplayUrl = this.riplayUrl
    )

    companion object {
        // Even for a null entity, goldAccount is always a non-null RemoteGoldAccount with null
        // fields, while toEntity keeps a null goldAccount null.
        fun fromEntity(entity: GoldBalanceInfoDashboardEntity?): RemoteGoldBalanceInfoDashboard =
            RemoteGoldBalanceInfoDashboard(
                goldAccount = RemoteGoldAccount.fromEntity(entity = entity?.goldAccount),
                goldSell = RemoteGoldVerify.fromEntity(entity?.goldSell),
                riplayUrl = entity?.riplayUrl
            )
    }
}
