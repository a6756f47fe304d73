/*
 * Converts a bank account between its remote model and the stored BankAccountEntity, in both
 * directions. toEntity copies the flat fields one to one and turns nested models and lists into
 * entities through their own toEntity calls. It folds the four zakat and sharia values into one
 * ShariaWealthAssetEntity, unwraps the card number and maps the card provider to CardType by
 * constant name. fromEntity reverses each step, spreading the sharia values back into separate
 * fields and rebuilding the wrappers. The two methods share no state and can be called in any
 * order.
 */
package com.brivevex.byon.remote.model

import card.CardType
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.ShariaWealthAssetEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardProvider
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import json.JsonFieldName
import verification.VerificationRecipient
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * values, and the empty constructor gives an account with nothing set.
 */
data class RemoteBankAccount(
    val accountBalances: List<RemoteAccountBalance>? = null,
    val availableTransactions: List<String>? = null,
    val accountId: String? = null,
    val dynamicAccountId: String? = null,
    val accountNo: String? = null,
    val proxy: String? = null,
    val description: String? = null,
    val accountType: String? = null,
    val branchCode: String? = null,
    val cif: String? = null,
    val labelDebitAccount: String? = null,
    val mcBit: String? = null,
    @JsonFieldName("status")
    val topCardStatus: RemoteTag? = null,
    val assetSummaries: List<ResponseAssetSummary>? = null,
    val info: RemoteTips? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val bankName: String? = null,
    val bankCode: String? = null,
    val accountName: String? = null,
    val accountCcy: String? = null,
    val swiftCode: String? = null,
    val qrCode: String? = null,
    val bank: RemoteBank? = null,
    val nccValue: String? = null,
    val createdBy: String? = null,
    val userCode: String? = null,
    val productDescriptions: List<RemoteDescription>? = null,
    @JsonFieldName("zakat")
    val zakatPercentage: BigDecimal? = null,
    @JsonFieldName("isSyariah")
    val isSharia: Boolean? = null,
    @JsonFieldName("zakatFlag")
    val isUsingZakat: Boolean? = null,
    @JsonFieldName("isEligibleZakatMaintenance")
    val isCanUpdateZakat: Boolean? = null,
    val isActive: Boolean? = null,
    val assets: List<RemoteWealthAsset>? = null,
    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null,
    val cardNumber: VerificationRecipient? = null,
    val imageUrl: String? = null,
    val cardType: RemoteBankCardProvider? = null,
    val loyaltyId: String? = null,
) {
    // Builds a new entity on each call and never changes this object; a null value in a field
    // stays null in the entity, except for the sharia group noted below.
    fun toEntity(): BankAccountEntity {
        // Nested lists are mapped element by element, so a null list stays null while an empty
        // list becomes an empty list. The sharia group is always created, even when all four of
        // its values are null, so the entity's shariaAsset is never null after this call.
        return BankAccountEntity(
            accountBalances = this.accountBalances?.map { it.toEntity() },
            availableTransactions = this.availableTransactions,
            accountId = this.accountId,
            dynamicAccountId = this.dynamicAccountId,
            accountNo = this.accountNo,
            proxy = this.proxy,
            description = this.description,
            accountType = this.accountType,
            branchCode = this.branchCode,
            cif = this.cif,
            labelDebitAccount = this.labelDebitAccount,
            mcBit = this.mcBit,
            topCardStatus = this.topCardStatus?.toEntity(),
            assetSummaries = this.assetSummaries?.map { it.toEntity() },
            info = this.info?.toEntity(),
            productCode = this.productCode,
            productName = this.productName,
            bankName = this.bankName,
            bankCode = this.bankCode,
            accountName = this.accountName,
            accountCcy = this.accountCcy,
            swiftCode = this.swiftCode,
            qrCode = this.qrCode,
            bank = this.bank?.toEntity(),
            nccValue = this.nccValue,
            createdBy = this.createdBy,
            userCode = this.userCode,
            productDescriptions = this.productDescriptions?.map { it.toEntity() },
            shariaAsset = ShariaWealthAssetEntity(
                zakatPercentage = this.zakatPercentage,
                isSharia = this.isSharia,
                isUsingZakat = this.isUsingZakat,
                isCanUpdateZakat = this.isCanUpdateZakat
            ),
            isActive = this.isActive,
            assets = this.assets?.map { it.toEntity() },
            maturityDateInIso = this.maturityDateInIso,
            totalAssetInIdr = this.totalAssetInIdr?.toEntity(),
            cardNumber = cardNumber?.value,
            imageUrl = this.imageUrl,
            // Falls back to UNSPECIFIED when the provider has no matching card type
            cardType = runCatching {
                // A null cardType gives an empty name, which valueOf rejects with
                // IllegalArgumentException; runCatching catches it, so a missing provider also
                // ends as UNSPECIFIED. Only a provider whose constant name exactly matches a
                // CardType constant, case included, keeps its value.
                CardType.valueOf(this.cardType?.name ?: "")
            }.getOrDefault(CardType.UNSPECIFIED),
            loyaltyId = this.loyaltyId,
        )
    }

    companion object {
        /**
         * Accepts a null entity; each field read through a safe call then becomes null, while the
         * nested fromEntity calls receive null and decide their own result.
         */
        fun fromEntity(entity: BankAccountEntity?): RemoteBankAccount {
            // The card number is always wrapped in a new VerificationRecipient, even when the
            // stored number is null, so cardNumber is never null here, unlike toEntity where a
            // null wrapper yields a null number. The card type goes back through
            // RemoteBankCardProvider.valueOf with no fallback, so it expects every stored CardType
            // name, UNSPECIFIED included, to exist among the provider constants; a name without a
            // match throws IllegalArgumentException out of this method.
            return RemoteBankAccount(
                accountBalances = entity?.accountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                availableTransactions = entity?.availableTransactions,
                accountId = entity?.accountId,
                dynamicAccountId = entity?.dynamicAccountId,
                accountNo = entity?.accountNo,
                proxy = entity?.proxy,
                description = entity?.description,
                accountType = entity?.accountType,
                branchCode = entity?.branchCode,
                cif = entity?.cif,
                labelDebitAccount = entity?.labelDebitAccount,
                mcBit = entity?.mcBit,
                topCardStatus = RemoteTag.fromEntity(entity?.topCardStatus),
                assetSummaries = entity?.assetSummaries?.map { ResponseAssetSummary.fromEntity(it) },
                info = RemoteTips.fromEntity(entity?.info),
                productCode = entity?.productCode,
                productName = entity?.productName,
                bankName = entity?.bankName,
                bankCode = entity?.bankCode,
                accountName = entity?.accountName,
                accountCcy = entity?.accountCcy,
                swiftCode = entity?.swiftCode,
                qrCode = entity?.qrCode,
                bank = RemoteBank.fromEntity(entity?.bank),
                nccValue = entity?.nccValue,
                createdBy = entity?.createdBy,
                userCode = entity?.userCode,
                productDescriptions = entity?.productDescriptions?.map { RemoteDescription.fromEntity(it) },
                zakatPercentage = entity?.shariaAsset?.zakatPercentage,
                isSharia = entity?.shariaAsset?.isSharia,
                isUsingZakat = entity?.shariaAsset?.isUsingZakat,
                isCanUpdateZakat = entity?.shariaAsset?.isCanUpdateZakat,
                isActive = entity?.isActive,
                assets = entity?.assets?.map { RemoteWealthAsset.fromEntity(it) },
                maturityDateInIso = entity?.maturityDateInIso,
                totalAssetInIdr = ResponseAssetSummary.fromEntity(entity?.totalAssetInIdr),
                cardNumber = VerificationRecipient(entity?.cardNumber),
                imageUrl = entity?.imageUrl,
                cardType = entity?.cardType?.name?.let { RemoteBankCardProvider.valueOf(it) },
                loyaltyId = entity?.loyaltyId,
            )
        }
    }
}
