/*
 * Wraps one RemoteEWallet under the JSON key ewallet and copies it field by field into an
 * EWalletEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EWalletEntity
import com.brivevex.byon.data.entity.PaymentCategoryEntity
import json.JsonFieldName

class RemoteEWalletProfile(@JsonFieldName("ewallet") val eWallet: RemoteEWallet) {
    fun toEntity(): EWalletEntity {
        return EWalletEntity(
            id = eWallet.id,
            title = eWallet.title,
            imageUrl = eWallet.imageUrl,
            colors = eWallet.colors,
            referenceNumber = eWallet.referenceNumber,
            accountId = eWallet.accountId,
            connectedDate = eWallet.connectedDate,
            status = eWallet.status,
            biller = PaymentCategoryEntity(
                identifier = eWallet.biller?.category?.identifier,
                title = eWallet.biller?.category?.title,
                type = eWallet.biller?.category?.type,
                minimumAmount = eWallet.biller?.category?.minimumAmount
            )
        )
    }

    companion object {
        fun fromEntity(entity: EWalletEntity?): RemoteEWalletProfile {
             // The wallet is built by RemoteEWallet.fromEntity, which receives the entity even
             // when it is null.
             return RemoteEWalletProfile(eWallet = RemoteEWallet.fromEntity(entity = entity))
        }
    }
}
