/*
 * Converts a gold account between its nullable data-layer entity and the non-null GoldAccount
 * domain model, in both directions, nesting the same conversion for its balances and gold details.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Gold
import com.brivevex.byon.domain.model.GoldAccount
import mapper.EntityMapper

data class GoldAccountEntity(
    val accountBalances: List<AccountBalanceEntity>? = null,
    val accountName: String? = null,
    val accountNumber: String? = null,
    val branchCode: String? = null,
    val productName: String? = null,
    val cif: String? = null,
    val gold: GoldEntity? = null
) : EntityMapper<GoldAccount> {

    /**
     * Fills each gap with an empty value: a null balance list becomes an empty list, null strings
     * become "", and null gold becomes a default Gold().
     */
    override fun toModel(): GoldAccount =
        GoldAccount(
            accountBalances = accountBalances?.map { it.toModel() }.orEmpty(),
            accountName = accountName.orEmpty(),
            accountNumber = accountNumber.orEmpty(),
            branchCode = branchCode.orEmpty(),
            productName = productName.orEmpty(),
            cif = cif.orEmpty(),
            gold = gold?.toModel() ?: Gold()
        )

    companion object {

        // Copies every field back, so a null that toModel turned into "" returns as "", not null.
        fun fromModel(model: GoldAccount): GoldAccountEntity = GoldAccountEntity(
            accountBalances = model.accountBalances.map { AccountBalanceEntity.fromModel(it) },
            accountName = model.accountName,
            accountNumber = model.accountNumber,
            branchCode = model.branchCode,
            productName = model.productName,
            cif = model.cif,
            gold = GoldEntity.fromModel(model.gold)
        )
    }
}
