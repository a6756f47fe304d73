package com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.ProductPackageEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteBankLocation
import com.brivevex.byon.remote.model.RemoteProductTenor
import json.JsonFieldName

/**
 * Reads pickupBranch into branch and sourceOfFund into sourceAccount.
 */
data class ResponseValidateTandaHoldHadiah(
    val email: String? = null,
    @JsonFieldName("groupProgCode")
    val programGroupCode: String? = null,
    val title: String? = null,
    val productTenor: RemoteProductTenor? = null,
    @JsonFieldName("pickupBranch")
    val branch: RemoteBankLocation? = null,
    @JsonFieldName("sourceOfFund")
    val sourceAccount: RemoteBankAccount? = null,
    val tacId: String? = null,
    val onlineSessionId: String? = null,
    val transactionId: String? = null
) {
    fun toEntity(): Tanda360HoldSpecEntity {
        // Flat response fields are regrouped. The program code, title and single tenor go into a
        // nested package entity, and tacId becomes the terms entity's code. The package and terms
        // entities are always built, even when all their inputs are null. Branch and source
        // account stay null when absent.
        return Tanda360HoldSpecEntity(
            selectedProductPackage = ProductPackageEntity(
                programGroupCode = programGroupCode,
                title = title,
                selectedProductTenor = productTenor?.toEntity()
            ),
            email = email,
            branch = branch?.toEntity(),
            tnc = TncEntity(
                code = tacId
            ),
            onlineSessionId = onlineSessionId,
            transactionId = transactionId,
            sourceAccount = sourceAccount?.toEntity()
        )
    }
}
