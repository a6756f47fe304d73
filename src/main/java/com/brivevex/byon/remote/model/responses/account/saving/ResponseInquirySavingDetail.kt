/*
 * Converts a saving-detail inquiry response into a BankAccountEntity: the nested account's scalar
 * fields are copied one-for-one, and each of its asset summaries is converted through that
 * summary's own toEntity.
 */
package com.brivevex.byon.remote.model.responses.account.saving

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary

data class ResponseInquirySavingDetail(
    val account: BankAccount? = null
) {

    fun toEntity(): BankAccountEntity {
        // This stays null when either the account or its list is missing; an empty list maps to an
        // empty list, and the summaries keep their order.
        val assetSummariesEntity = account?.assetSummaries?.map { it.toEntity() }
        // A null account still yields an entity with every field null; the wire field mcBit is
        // stored as mcBit.
        return BankAccountEntity(
            productCode = account?.productCode,
            productName = account?.productName,
            accountNo = account?.accountNo,
            accountName = account?.accountName,
            accountType = account?.accountType,
            branchCode = account?.branchCode,
            mcBit = account?.mcBit,
            assetSummaries = assetSummariesEntity
        )
    }

    /**
     * Every field is nullable with a null default, so an instance can be built from any subset of
     * values.
     */
    data class BankAccount(
        val productCode: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountName: String? = null,
        val accountType: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val assetSummaries: List<ResponseAssetSummary>? = null
    )
}
