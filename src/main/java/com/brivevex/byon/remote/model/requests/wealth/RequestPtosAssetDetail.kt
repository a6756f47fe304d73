/*
 * Builds a request that carries only an entity's profileTrader; a null entity gives a request with
 * a null field.
 */
package com.brivevex.byon.remote.model.requests.wealth

import com.brivevex.byon.data.entity.FinancialAssetEntity

data class RequestPtosAssetDetail(val profileTrader: String? = null) {

	companion object {
		fun fromEntity(entity: FinancialAssetEntity?): RequestPtosAssetDetail {
			return RequestPtosAssetDetail(entity?.profileTrader)
		}
	}

}
