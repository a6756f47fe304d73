/*
 * Converts a dashboard balance response into a DashboardBalanceEntity, renaming
 * listAccountBalanceByCIF to accountBalances.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.DashboardBalanceEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance

data class ResponseDashboardBalance(
    val isOpeningAccount: Boolean? = null,
    val listAccountBalanceByCIF: List<RemoteAccountBalance>? = null
) {
    fun toEntity(): DashboardBalanceEntity {
        return DashboardBalanceEntity(
            isOpeningAccount = isOpeningAccount,
            accountBalances = listAccountBalanceByCIF?.map { it.toEntity() }
        )
    }
}
