/*
 * Represents a gold account as read from remote JSON and maps it to and from GoldAccountEntity
 * field by field. Each balance in the list and the nested gold holding are handed to their own
 * converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldAccountEntity
import com.google.gson.annotations.SerializedName

data class RemoteGoldAccount(
    val accountBalances: List<RemoteAccountBalance>? = null,
    val accountName: String? = null,
    @SerializedName("accountNo")
    val accountNumber: String? = null,
    val branchCode: String? = null,
    val productName: String? = null,
    val cif: String? = null,
    val gold: RemoteGold? = null,
) {
    fun toEntity(): GoldAccountEntity = GoldAccountEntity(
        accountBalances = this.accountBalances?.map { it.toEntity() },
        accountName = this.accountName,
        accountNumber = this.accountNumber,
        branchCode = this.branchCode,
        productName = this.productName,
        cif = this.cif,
        gold = this.gold?.toEntity()
    )

    companion object {
        fun fromEntity(entity: GoldAccountEntity?): RemoteGoldAccount = RemoteGoldAccount(
            accountBalances = entity?.accountBalances?.map {
                RemoteAccountBalance.fromEntity(
                    it
                )
            },
            accountName = entity?.accountName,
            accountNumber = entity?.accountNumber,
            branchCode = entity?.branchCode,
            productName = entity?.productName,
            cif = entity?.cif,
            gold = RemoteGold.fromEntity(entity = entity?.gold)
        )
    }
}
