/*
 * Maps an e-wallet record between its remote shape and EWalletEntity, copying scalar fields
 * directly. The remote form nests the payment category inside BillerEWallet, while the entity
 * stores a PaymentCategoryEntity as its biller, so each direction wraps or unwraps that layer.
 * Status becomes UNSPECIFIED on both paths when it is absent.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EWalletEntity
import com.brivevex.byon.data.entity.PaymentCategoryEntity
import walletstatus.EWalletStatus

data class RemoteEWallet(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val colors: List<String>? = null,
    val referenceNumber: String? = null,
    val accountId: String? = null,
    val connectedDate: String? = null,
    val status: EWalletStatus? = null,
    val biller: BillerEWallet? = null
) {
    data class BillerEWallet(
        val category: RemotePaymentCategory? = null
    )

    fun toEntity(): EWalletEntity {
        return EWalletEntity(
            id = id,
            title = title,
            imageUrl = imageUrl,
            colors = colors,
            referenceNumber = referenceNumber,
            accountId = accountId,
            connectedDate = connectedDate,
            status = status ?: EWalletStatus.UNSPECIFIED,
            biller = biller?.category.let {
                PaymentCategoryEntity(
                    identifier = it?.identifier,
                    title = it?.title,
                    type = it?.type,
                    minimumAmount = it?.minimumAmount,
                    additionalFields = it?.additionalFields?.map { additionalField -> additionalField.toEntity() },
                    isEnabled = it?.isEnabled
                )
            }
        )
    }

    companion object {
        fun fromEntity(entity: EWalletEntity?): RemoteEWallet {
            return RemoteEWallet(
                id = entity?.id,
                title = entity?.title,
                imageUrl = entity?.imageUrl,
                colors = entity?.colors,
                referenceNumber = entity?.referenceNumber,
                accountId = entity?.accountId,
                connectedDate = entity?.connectedDate,
                status = entity?.status ?: EWalletStatus.UNSPECIFIED,
                biller = BillerEWallet(
                    category = RemotePaymentCategory.fromEntity(entity?.biller)
                )
            )
        }
    }
}
